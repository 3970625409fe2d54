/*
 * Assigns the language row's radio button from the row view, and lets unbind clear it once.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SettingsLanguageViewHolder_ViewBinding implements Unbinder {
  private SettingsLanguageViewHolder target;

  public SettingsLanguageViewHolder_ViewBinding(SettingsLanguageViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a row layout without this id fails here and not later in
    // setLanguageText.
    target.checkLanguageSelect = Utils.findRequiredViewAsType(source, R.id.settings_language_item_select, "field 'checkLanguageSelect'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    SettingsLanguageViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkLanguageSelect = null;
  }
}
