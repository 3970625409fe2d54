/*
 * Shows the monthly ranking card. It works like the global card but has its own layout and ids
 * plus a month label. The constructor first gets the app preferences lazily through
 * ServiceLocator, then inflates and binds the layout. It writes the current month and year in the
 * preference language, sets the description and learning score from the session configuration, and
 * adds the tree to itself. Later the host pushes position, score and total users through the
 * setters and registers three click listeners on the bound buttons.
 */
package velvitro.reader.gamification.view.widget;

import kotlin.Lazy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import config.AppConfiguration;

import app.library.repository.SessionStore;

import q10.ServiceLocator;


import app.prefs.AppExtensionsKt;
import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;

public class RankingMonthFrame extends FrameLayout {

  /**
   * Lazy handle to the preferences. It must be assigned before initView, which reads the language
   * code from it.
   */
  Lazy<AppPreferences> monthProvider;
  private View rootView;
  @BindView(R.id.viewSeparateMonth)
  View viewSeparateMonth;
  @BindView(R.id.currentMonth)
  AppCompatTextView currentMonth;
  @BindView(R.id.buttonRankingMonth)
  AppCompatTextView buttonRankingMonth;
  @BindView(R.id.buttonPointMonth)
  AppCompatTextView buttonPointMonth;
  @BindView(R.id.txtMoreInformationMonth)
  AppCompatTextView txtMoreInformationMonth;
  @BindView(R.id.scoreMonthView)
  ConstraintLayout scoreMonthView;
  @BindView(R.id.physicalConstraint)
  View physicalConstraint;
  @BindView(R.id.txtDescriptionMonth)
  AppCompatTextView txtDescriptionMonth;

  /**
   * The provider is assigned before initView because initView calls monthProvider.getValue() to
   * build the month label.
   */
  public RankingMonthFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
    monthProvider = ServiceLocator.inject(AppPreferences.class);
    initView(context);
  }

  /**
   * If the ranking is hidden or the score is not shown, the monthly ranking text is used.
   * Otherwise the monthly score text is used, and on tablets the score block is re-anchored.
   */
  private void updateScoreDescription() {
    SessionStore sessionStore = ServiceLocator.inject(SessionStore.class).getValue();

    boolean isRankingHidden =
            sessionStore.getAppConfiguration().getGamificationSettings().isRankingHidden();

    boolean isScoreShown =
            sessionStore.getAppConfiguration().getGamificationSettings().isScoreShown();

    if (isRankingHidden || !isScoreShown) {

      txtDescriptionMonth.setText(getContext().getString(R.string.GAMIFICATION_MONTHLY_RANKING_DESCRIPTION));
    } else {

      txtDescriptionMonth.setText(getContext().getString(R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION));

      if (AppUtils.isTablet()) {
        ConstraintLayout.LayoutParams layoutParamsRanking =
                (ConstraintLayout.LayoutParams) scoreMonthView.getLayoutParams();
        // Ties the score block's start to physicalConstraint's start. Without the following
        // setLayoutParams call, the edited params would not trigger a new layout.
        layoutParamsRanking.startToStart = physicalConstraint.getId();
        scoreMonthView.setLayoutParams(layoutParamsRanking);
      }
    }

    // Keeps the separator only when the ranking is hidden and the score is shown; for example,
    // hidden=false with shown=true gives GONE.
    if (!isRankingHidden || !isScoreShown) {
      viewSeparateMonth.setVisibility(GONE);
    }
  }

  private void initView(Context context) {
    // Because the layout is inflated with no parent, the root's XML layout params are dropped and
    // addView supplies FrameLayout defaults.
    rootView = LayoutInflater.from(context).inflate(R.layout.frame_ranking_month_view, null, false);
    // Fields must be bound before the next three lines, which all use them.
    ButterKnife.bind(this, rootView);
    // The month text reflects the month at construction with the stored language code, and nothing
    // here refreshes it later.
    currentMonth.setText(AppUtils.getCurrentMonthYear(monthProvider.getValue().getLanguageCode()));
    updateScoreDescription();
    updateLearningScore();
    addView(rootView);
  }

  /**
   * The null checks run left to right and stop at the first null, in which case the learning-score
   * string resource is shown.
   */
  private void updateLearningScore() {
    AppConfiguration appConfiguration =
            ServiceLocator.inject(SessionStore.class).getValue().getAppConfiguration();
    String score =
            appConfiguration != null && appConfiguration.getScoreInfo() != null
                    && appConfiguration.getScoreInfo().getLearningScore() != null
                    && appConfiguration.getScoreInfo().getLearningScore().getScore() != null ?
                    ServiceLocator.inject(SessionStore.class).getValue()
                            .getAppConfiguration().getScoreInfo().getLearningScore().getScore()
                            : getContext().getString(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
    ((AppCompatTextView) rootView.findViewById(R.id.txtMonthPoint)).setText(score);
  }

  /**
   * The position label is looked up by id in rootView on every call rather than kept in a field.
   */
  public void setMonthCurrentPosition(int position) {
    ((AppCompatTextView) rootView.findViewById(R.id.currentPositionMonth)).setText(
        AppExtensionsKt.formatDecimal(String.valueOf(position)));

  }

  public void setMonthScore(int score) {
    ((AppCompatTextView) rootView.findViewById(R.id.currentPointMonth)).setText(
        AppExtensionsKt.formatDecimal(String.valueOf(score)));
  }

  /**
   * For totalUsers 350 the label reads "/ " followed by formatDecimal("350").
   */
  public void setMonthTotalUsers(int totalUsers) {
    ((AppCompatTextView) rootView.findViewById(R.id.positionMonthTotal)).setText(
        "/ ".concat(AppExtensionsKt.formatDecimal(String.valueOf(totalUsers))));
  }

  public void setOnClickDetail(View.OnClickListener listener) {
    buttonRankingMonth.setOnClickListener(listener);
  }

  public void setOnClickScoreDetails(View.OnClickListener listener) {
    buttonPointMonth.setOnClickListener(listener);
  }

  public void setOnClickMoreInformation(View.OnClickListener listener) {
    txtMoreInformationMonth.setOnClickListener(listener);
  }
}
