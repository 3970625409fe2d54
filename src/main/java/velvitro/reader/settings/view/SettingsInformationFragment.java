/*
 * Settings screen that lists accessibility, privacy and terms entries and opens the matching legal
 * document. onCreateView inflates the layout, binds views and strings, installs the toolbar as the
 * action bar, and creates the navigator and an error dialog. onClick uses the navigator, which is
 * safe because clicks can only arrive once onCreateView has bound the listeners. A click maps the
 * view id to a Destination and then always hides the keyboard.
 */
package velvitro.reader.settings.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;

import informationview.InformationView;

import app.information.InformationNavigator;

import screens.Destination;

import app.photodialog.AlertDialogBuilder;

import app.reader.storage.AppUtils;

public class SettingsInformationFragment extends BaseFragment implements InformationView {

  private InformationNavigator presenter;
  private AlertDialogBuilder   alertDialog;

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.account_button_accessibility) View buttonAccessibility;

  @BindString(R.string.MENU_SETTINGS_INFO_LABEL) String mTitleApp;
  @BindString(R.string.accessibilityURL) String accessibilityURL;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings_information, container, false);
    // Binding has to come before the toolbar, the strings and the button below are used, because
    // they are null until then.
    ButterKnife.bind(this, view);

    ((AppCompatActivity) baseActivity).setSupportActionBar(toolbar);

    // The visibility flag is false on wide screens and true otherwise.
    setTitleAndVisibility(mTitleApp, !AppUtils.isWideScreen());

    // The accessibility entry is only shown when an accessibility URL is configured
    buttonAccessibility.setVisibility(accessibilityURL.isEmpty() ? View.GONE : View.VISIBLE);

    // This is the only place the navigator is created, and showLegalDocument depends on it.
    presenter = new InformationNavigator(getContext(), this);

    alertDialog = new AlertDialogBuilder(getContext());
    alertDialog.setTitle(getString(R.string.ALERT_TITLE_ERROR));
    alertDialog.setCancelable(false).setPositiveButton(R.string.REUSABLE_KEY_ACCEPT,
                                                       (dialog, which) -> dismissDialog(dialog,                                               which));

    return view;
  }

  /**
   * The dialog's accept button only closes the dialog.
   */
  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  @OnClick({R.id.account_button_accessibility, R.id.account_button_privacy, R.id.account_button_terms})
  public void onClick(View view) {
    // An id that matches none of the three branches opens nothing, but the keyboard is still
    // hidden below.
    int id = view.getId();
    if (id == R.id.account_button_privacy) {
      showLegalDocument(Destination.PRIVACY);
    } else if (id == R.id.account_button_terms) {
      showLegalDocument(Destination.TERMS);
    } else if (id == R.id.account_button_accessibility) {
      showLegalDocument(Destination.ACCESSIBILITY);
    }
    AppUtils.hideKeyboard((AppCompatActivity) getActivity());
  }

  private void showLegalDocument(Destination destination) {
    presenter.openInformation(destination);
  }
}
