/*
 * Shows a global ranking card built from its own layout. On construction it inflates the layout,
 * binds the child views into the annotated fields, fills the learning-score label and the
 * description from the session's app configuration, then adds the inflated tree to itself. Both
 * update steps fetch the configuration again through ServiceLocator's SessionStore instead of
 * keeping it in a field. After construction a host pushes the position, score and total users
 * through the setters, which format each int and find the target text view by id. The host also
 * wires the three click listeners onto the bound buttons.
 */
package velvitro.reader.gamification.view.widget;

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

import app.reader.storage.AppUtils;

public class RankingGlobalFrame extends FrameLayout {

  /**
   * Root of the inflated layout. The setters and updateLearningScore find their views in it by id,
   * so it must be assigned before any of them runs.
   */
  private View rootView;
  @BindView(R.id.viewSeparateGlobal)
  View viewSeparateGlobal;
  @BindView(R.id.buttonRankingGlobal)
  AppCompatTextView buttonRankingGlobal;
  @BindView(R.id.buttonPointGlobal)
  AppCompatTextView buttonPointGlobal;
  @BindView(R.id.txtMoreInformationGlobal)
  AppCompatTextView txtMoreInformationGlobal;
  @BindView(R.id.scoreGlobalView)
  ConstraintLayout scoreGlobalView;
  @BindView(R.id.physicalConstraint)
  View physicalConstraint;
  @BindView(R.id.txtDescriptionGlobal)
  AppCompatTextView txtDescriptionGlobal;

  /**
   * This is the only constructor, so the frame is built from XML. initView runs here so every
   * field is bound before a caller can reach the setters.
   */
  public RankingGlobalFrame(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * Picks the description text and the separator visibility from two gamification flags. If the
   * ranking is hidden or the score is not shown, the ranking description is used. Otherwise the
   * score description is used, and on tablets the score block is re-anchored.
   */
  private void updateScoreDescription() {
    AppConfiguration appConfiguration =
        ServiceLocator.inject(SessionStore.class).getValue().getAppConfiguration();

    boolean isRankingHidden = appConfiguration.getGamificationSettings().isRankingHidden();

    boolean isScoreShown = appConfiguration.getGamificationSettings().isScoreShown();

    if (isRankingHidden || !isScoreShown) {
      txtDescriptionGlobal.setText(
          getContext().getString(R.string.GAMIFICATION_GLOBAL_RANKING_DESCRIPTION));

    } else {

      txtDescriptionGlobal.setText(getContext().getString(R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION));

      if (AppUtils.isTablet()) {
        ConstraintLayout.LayoutParams layoutParamsRanking =
            (ConstraintLayout.LayoutParams) scoreGlobalView.getLayoutParams();
        // Anchors the score block's start edge to physicalConstraint's start. The setLayoutParams
        // call below is what applies the edited params and requests a new layout.
        layoutParamsRanking.startToStart = physicalConstraint.getId();
        scoreGlobalView.setLayoutParams(layoutParamsRanking);
      }
    }

    // The separator is removed unless the ranking is hidden and the score is shown. With
    // hidden=false it becomes GONE, and with hidden=true and shown=false it becomes GONE. Only
    // hidden=true with shown=true leaves the layout's own visibility.
    if (!isRankingHidden || !isScoreShown) {
      viewSeparateGlobal.setVisibility(GONE);
    }
  }

  private void initView(Context context) {
    // The layout is inflated without a parent, so the root's XML layout params are not applied and
    // addView below uses FrameLayout's default params.
    rootView = LayoutInflater.from(context).inflate(R.layout.frame_ranking_global_view, null, false);
    // Binding must come before both update calls, because they dereference the bound fields.
    ButterKnife.bind(this, rootView);
    updateLearningScore();
    updateScoreDescription();
    addView(rootView);
  }

  /**
   * Shows the configured learning score, or a string resource when the configuration, its score
   * info, its learning score or the score value is null. The && chain stops at the first null, so
   * no later getter runs on a null.
   */
  private void updateLearningScore() {
    AppConfiguration appConfiguration =
        ServiceLocator.inject(SessionStore.class).getValue().getAppConfiguration();
    String score =
        appConfiguration != null
            && appConfiguration.getScoreInfo() != null
            && appConfiguration.getScoreInfo().getLearningScore() != null
            && appConfiguration.getScoreInfo().getLearningScore().getScore() != null ?
            ServiceLocator.inject(SessionStore.class).getValue()
                .getAppConfiguration().getScoreInfo().getLearningScore()
                .getScore() : getContext().getString(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);

    ((AppCompatTextView) rootView.findViewById(R.id.txtGlobalPoint)).setText(score);
  }

  /**
   * Writes the formatted position into currentPositionGlobal; for example, 42 becomes
   * formatDecimal("42"). The view is found by id in rootView on each call.
   */
  public void setMonthCurrentPosition(int position) {
    ((AppCompatTextView) rootView.findViewById(R.id.currentPositionGlobal)).setText(
        AppExtensionsKt.formatDecimal(String.valueOf(position)));

  }

  public void setMonthScore(int score) {
    ((AppCompatTextView) rootView.findViewById(R.id.currentPointGlobal)).setText(
        AppExtensionsKt.formatDecimal(String.valueOf(score)));
  }

  /**
   * Puts a slash before the formatted count, so 1200 becomes "/ " followed by
   * formatDecimal("1200") and reads as the total after the position.
   */
  public void setMonthTotalUsers(int totalUsers) {
    ((AppCompatTextView) rootView.findViewById(R.id.positionGlobalTotal)).setText(
        "/ ".concat(AppExtensionsKt.formatDecimal(String.valueOf(totalUsers))));
  }

  /**
   * These listeners go onto fields that were bound in the constructor, so the setters rely on
   * initView having run.
   */
  public void setOnClickDetail(View.OnClickListener listener) {
    buttonRankingGlobal.setOnClickListener(listener);
  }

  public void setOnClickScoreDetails(View.OnClickListener listener) {
    buttonPointGlobal.setOnClickListener(listener);
  }

  public void setOnClickMoreInformation(View.OnClickListener listener) {
    txtMoreInformationGlobal.setOnClickListener(listener);
  }
}
