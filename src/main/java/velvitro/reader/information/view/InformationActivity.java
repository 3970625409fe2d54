package velvitro.reader.information.view;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import cx.InformationFragment;

import es.velvitro.eleo.R;

import ht.CrashlyticsLogger;

import app.base.BaseActivity;

import screens.Destination;


import q10.ServiceLocator;

import app.prefs.AppExtensionsKt;

import analytics.AnalyticsTracker;

public class InformationActivity extends BaseActivity {

  @BindView(R.id.version_name)
  TextView versionName;
  @BindView(R.id.version_code)
  TextView versionCode;
  @BindView(R.id.copyright_year)
  TextView versionCompleteName;
  @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)
  String strVelvitroVersionYear;
  @BindView(R.id.view_container)
  FrameLayout mFrameLayout;
  @BindView(R.id.vw_about)
  View vwAbout;
  @BindView(R.id.info_progress_bar)
  View pbInformation;
  /**
   * Section last read from an intent; onDataRefreshed reopens whatever is stored here.
   */
  private Destination loadType;
  /**
   * Created in onCreate. Every section opener below calls into it, so a section can only be opened
   * after onCreate.
   */
  private InformationFragment informationFragment;
  @BindString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
  String strVelvitroVersion;
  @BindString(R.string.YEAR)
  String strYear;
  @BindString(R.string.app_version_complete)
  String strVersionComplete;
  @BindView(R.id.dlreaderLogo)
  AppCompatImageView dlreaderLogo;

  /**
   * The extras hold the section as a Destination ordinal. A missing key reads as 0, the first
   * constant, and an index past the last constant throws ArrayIndexOutOfBoundsException. Without
   * extras nothing is opened and loadType keeps its value.
   */
  private void loadTypeFromIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    if (extras != null) {
      this.loadType = Destination.values()[extras
              .getInt("information_load_type_intent_param", 0)];
      openSection(loadType);
    }
  }

  private void showAccessibility() {
    informationFragment.openAccessibility();
  }

  private void showPrivacy() {
    informationFragment.openPrivacy();
  }

  private void showTerms() {
    informationFragment.openTerms();
  }

  /**
   * The title is set first, then the section's action runs. Only ABOUT, TERMS and PRIVACY log an
   * analytics event, and any other value gets only the empty title from setSectionTitle.
   */
  private void openSection(Destination type) {
    this.setSectionTitle(type);
    AnalyticsTracker analyticsTracker =
            ServiceLocator.get(AnalyticsTracker.class);
    switch (type) {
      case ABOUT:
        analyticsTracker.trackEvent("ACCOUNT_BUTTON_ABOUT");
        showAbout();
        break;
      case TERMS:
        analyticsTracker.trackEvent("ACCOUNT_BUTTON_TERMS_OF_USE");
        showTerms();
        break;
      case PRIVACY:
        analyticsTracker.trackEvent("ACCOUNT_BUTTON_PRIVACY_POLICY");
        showPrivacy();
        break;
      case ACCESSIBILITY:
        showAccessibility();
        break;
      case REGISTER:
        informationFragment.openRegister();
        break;
      case CREATE_ADOBE_ACCOUNT:
        informationFragment.openCreateAdobeAccount();
        break;
      case FORGOT_PASSWORD:
        informationFragment.openForgotPassword();
        break;
      default:
        break;
    }
  }

  private void setSectionTitle(Destination type) {
    switch (type) {
      case ABOUT:
        setTitle(getString(R.string.ABOUT_SECTION_TITLE));
        break;
      case TERMS:
        setTitle(getString(R.string.STRING_TITLE_TERMS_INFORMATION));
        break;
      case PRIVACY:
        setTitle(getString(R.string.STRING_TITLE_PRIVACY_INFORMATION));
        break;
      case ACCESSIBILITY:
        setTitle(R.string.ACCESSIBILITY_STATEMENT_SECTION_TITLE);
        break;
      case REGISTER:
        setTitle(getString(R.string.SIGNUP_BUTTON));
        break;
      case CREATE_ADOBE_ACCOUNT:
        setTitle(getString(R.string.STRING_ACTIVATION_CREATE_ADOBE_ACCOUNT_LINK));
        break;
      case FORGOT_PASSWORD:
        setTitle(getString(R.string.STRING_LABEL_RECOVER_PASSWORD));
        break;
      default:
        setTitle("");
        break;
    }
  }

  /**
   * Brings the about view above its siblings, including the fragment container, and makes it
   * visible. Nothing in this class hides it again.
   */
  public void showAbout() {
    vwAbout.bringToFront();
    vwAbout.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_information_layout);
    ButterKnife.bind(this);

    // The version label format is filled with a fixed version string passed through formatDecimal.
    versionName.setText(String.format(strVelvitroVersion, AppExtensionsKt.formatDecimal("5.1.11")));

    // If loading the drawable fails, the error is sent to the crash logger and the logo keeps the
    // image the layout gave it.
    try {
      dlreaderLogo.setImageDrawable(
              ContextCompat.getDrawable(this, 2131231022)
      );
    } catch (Exception e) {
      CrashlyticsLogger.recordError(e);
    }

    versionCompleteName.setText(strVelvitroVersionYear);
    versionCode.setText(strVersionComplete);
    versionCode.setVisibility(View.GONE);
    informationFragment = InformationFragment.newInstance();
    // commitNowAllowingStateLoss adds the fragment synchronously, so informationFragment is
    // attached before onPostCreate opens a section. executePendingTransactions then runs any other
    // queued transactions.
    getSupportFragmentManager().beginTransaction()
            .add(R.id.view_container, informationFragment, InformationFragment.class.getName())
            .show(informationFragment).commitNowAllowingStateLoss();
    getSupportFragmentManager().executePendingTransactions();
    showBackArrow();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent and its section; the section is not reopened until onDataRefreshed.
    setIntent(intent);
    Bundle extras = intent.getExtras();
    if (extras != null) {
      this.loadType = Destination.values()[extras
              .getInt("information_load_type_intent_param", 0)];
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home item goes through onBackPressed. The event is still passed to the
    // superclass, and its return value is what this method returns.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Runs after onCreate, so the fragment added there already exists when the intent's section is
   * opened.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    loadTypeFromIntent(getIntent());
  }

  @Override
  public void onContentReady() {
    // Only marks the fragment ready; it opens no section.
    this.informationFragment.setReady(true);
  }

  @Override
  public void onDataRefreshed() {
    openSection(loadType);
  }
}
