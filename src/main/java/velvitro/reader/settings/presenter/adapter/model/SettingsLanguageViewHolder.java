/*
 * RecyclerView row holder for one language choice, showing it as a radio button whose label
 * setLanguageText sets.
 */
package velvitro.reader.settings.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

public class SettingsLanguageViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.settings_language_item_select) public AppCompatRadioButton checkLanguageSelect;

  public SettingsLanguageViewHolder(View itemView) {
    super(itemView);
    // The radio button field stays null until this bind runs.
    ButterKnife.bind(this, itemView);
  }

  public void setLanguageText(String text) {
    checkLanguageSelect.setText(text);
  }
}
