/*
 * Shows one bookmark row: chapter, progress label, divider and a selection circle, colored from a
 * ReaderTheme. ButterKnife fills the fields in the constructor before the theme is applied, and
 * the selection methods show, hide, mark or reset the circle for the list's selection mode.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BaseViewHolder;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.SelectableCircle;

import theme.ReaderTheme;

public class BookmarkViewHolder extends BaseViewHolder {
  @BindView(R.id.clMain)
  ConstraintLayout clMain;
  @BindView(R.id.tvChapter)
  TextView tvChapter;
  @BindView(R.id.tvPage)
  TextView tvPageNumber;
  @BindView(R.id.ivSelectableCircle)
  SelectableCircle ivSelectable;
  @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
  String labelProgress;
  @BindView(R.id.viewDivider)
  View viewDivider;

  public BookmarkViewHolder(View itemView, ReaderTheme readerTheme) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    // Only the constructor catches, and only NullPointerException; a color string Color.parseColor
    // cannot read still throws, as does any failure in updateTheme.
    try {
      applyTheme(readerTheme);
    } catch(NullPointerException e) {
      // Leave the default colors if the theme cannot be applied
    }
  }

  private void applyTheme(ReaderTheme readerTheme) {
    clMain.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor(itemView.getContext())));
    tvChapter.setTextColor(Color.parseColor(readerTheme.getTextColor(itemView.getContext())));
    tvPageNumber.setTextColor(Color.parseColor(readerTheme.getSecondaryTextColor(itemView.getContext())));
    viewDivider.setBackgroundColor((Color.parseColor(readerTheme.getDividerColor(itemView.getContext()))));
    ivSelectable.setReaderTheme(readerTheme);
  }

  @Override
  public void onBind(int position) { }

  @Override
  public boolean isItemSelected() {
    return ivSelectable.isSelected();
  }
  @Override
  public void hideSelection() {
    // Hiding also resets the circle; showSelection and deselectItem mark it unselected and
    // selectItem marks it selected, each making it visible again.
    ivSelectable.setVisibility(View.GONE);
    ivSelectable.reset();
  }
  @Override
  public void showSelection() {
    ivSelectable.setVisibility(View.VISIBLE);
    ivSelectable.markUnselected();
  }
  @Override
  public void selectItem() {
    ivSelectable.setVisibility(View.VISIBLE);
    ivSelectable.markSelected();
  }

  @Override
  public void deselectItem() {
    ivSelectable.setVisibility(View.VISIBLE);
    ivSelectable.markUnselected();
  }

  /**
   * Truncates before formatting, e.g. 99.6 shows as 99.
   */
  public void setPageProgress(double value) { tvPageNumber.setText(String.format(labelProgress, (int) value)); }

  public void updateTheme(ReaderTheme readerTheme) {
    applyTheme(readerTheme);
  }

  public void setChapter(String chapterName) {
    tvChapter.setText(chapterName);
  }
}
