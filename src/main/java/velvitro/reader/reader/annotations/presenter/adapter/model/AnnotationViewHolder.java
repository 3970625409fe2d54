/*
 * Shows one highlight row in the annotations list: chapter, quoted text, note card, progress label
 * and a mark icon, all colored from a ReaderTheme. ButterKnife fills the view fields and drawables
 * in the constructor, before the theme is applied. The note area is hidden, collapsed to 3 lines
 * or expanded to 15, and the edit button swaps the note for an editor with save and cancel;
 * collapse and expand are told apart only by the note's max line count. onClick sends selection
 * taps to the presenter's adapter and remove, save and menu taps to the AnnotationActionListener,
 * with the adapter position and the Highlight held in the row's tag.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import adapters.BaseViewHolder;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.AnnotationActionListener;

import es.velvitro.eleo.R;

import highlight.Highlight;

import velvitro.reader.utils.widgets.SelectableCircle;

import presenter.AnnotationsPresenter;

import highlight.HighlightColor;
import theme.ReaderTheme;

public class AnnotationViewHolder extends BaseViewHolder {
  @BindView(R.id.clMain)
  ConstraintLayout clMain;
  @BindView(R.id.ivIconMark)
  AppCompatImageView ivIconMark;
  @BindView(R.id.tvChapter)
  TextView tvChapter;
  @BindView(R.id.tvSelectedText)
  TextView tvSelectedText;
  @BindView(R.id.tvNote)
  TextView tvNote;
  @BindView(R.id.tvPage)
  TextView tvPageNumber;
  @BindView(R.id.ivSelectableCircle)
  SelectableCircle ivSelectable;
  @BindView(R.id.ivMenu)
  AppCompatImageView ivMenu;
  @BindView(R.id.cvNote)
  CardView cvNote;
  @BindView(R.id.arrows_direction)
  AppCompatImageView mArrowsDirectionImage;
  @BindView(R.id.edit_note)
  AppCompatImageView mEditNoteButton;
  @BindView(R.id.remove_note)
  AppCompatImageView mRemoveNoteButton;
  @BindView(R.id.save_note)
  TextView mSaveNoteButton;
  @BindView(R.id.cancel_edit)
  TextView mCancelNoteButton;
  @BindView(R.id.editNoteText)
  EditText mNoteEditText;
  @BindView(R.id.txNoteText)
  TextView mNoteTextView;
  @BindView(R.id.viewDivider)
  View viewDivider;
  @BindDrawable(R.drawable.circle_color_yellow_with_border)
  Drawable mCircleYellow;
  @BindDrawable(R.drawable.circle_color_green_with_border)
  Drawable mCircleGreen;
  @BindDrawable(R.drawable.circle_color_blue_with_border)
  Drawable mCircleBlue;
  @BindDrawable(R.drawable.i_bookmark_list_24)
  Drawable mBookmarkIcon;
  @BindDrawable(R.drawable.i_expand_more_24)
  Drawable mArrowDownIcon;
  @BindDrawable(R.drawable.i_expand_less_24)
  Drawable mArrowUpIcon;
  @BindString(R.string.STRING_LABEL_PROGRESS_VALUE)
  String labelProgress;

  /**
   * Used only for selection taps, which go through the adapter it returns.
   */
  final AnnotationsPresenter annotationHost;
  /**
   * Remove, save and menu taps call this directly, so setActionListener must come before any of
   * them.
   */
  AnnotationActionListener actionListener;

  public AnnotationViewHolder(View itemView, AnnotationsPresenter annotationHost, ReaderTheme readerTheme) {
    super(itemView);
    this.annotationHost = annotationHost;

    // Binding must precede applyTheme, which reads the injected views.
    ButterKnife.bind(this, itemView);
    applyTheme(readerTheme);
  }

  private void applyTheme(ReaderTheme readerTheme) {
    // Every theme color goes through Color.parseColor, which throws IllegalArgumentException on a
    // string it cannot parse; unlike BookmarkViewHolder, nothing is caught here.
    clMain.setBackgroundColor(Color.parseColor(readerTheme.getBackgroundColor(itemView.getContext())));
    tvChapter.setTextColor(Color.parseColor(readerTheme.getTextColor(itemView.getContext())));
    tvPageNumber.setTextColor(Color.parseColor(readerTheme.getSecondaryTextColor(itemView.getContext())));
    cvNote.setCardBackgroundColor(Color.parseColor(readerTheme.getCardBackgroundColor(itemView.getContext())));
    tvNote.setTextColor(Color.parseColor(readerTheme.getNoteTextColor(itemView.getContext())));
    tvSelectedText.setTextColor(Color.parseColor(readerTheme.getTextColor(itemView.getContext())));
    viewDivider.setBackgroundColor((Color.parseColor(readerTheme.getDividerColor(itemView.getContext()))));
    mArrowsDirectionImage.setColorFilter(Color.parseColor(readerTheme.getIconColor(itemView.getContext())), PorterDuff.Mode.SRC_IN);
    ivMenu.setColorFilter(Color.parseColor(readerTheme.getIconColor(itemView.getContext())), PorterDuff.Mode.SRC_IN);
    ivSelectable.setReaderTheme(readerTheme);
  }

  /**
   * Only the line limit and arrow change; views hidden by edit mode stay hidden.
   */
  private void expandNote() {
    tvNote.setMaxLines(15);
    mArrowsDirectionImage.setImageDrawable(mArrowUpIcon);
  }

  /**
   * Also leaves edit mode and restores views hidden by hideNoteViews, except cvNote and
   * mNoteTextView; cvNote comes back only through setNote with a non-empty note.
   */
  private void collapseNote() {
    tvSelectedText.setVisibility(View.VISIBLE);
    tvNote.setVisibility(View.VISIBLE);
    tvNote.setMaxLines(3);
    mNoteEditText.setVisibility(View.GONE);
    mEditNoteButton.setVisibility(View.VISIBLE);
    mCancelNoteButton.setVisibility(View.GONE);
    mSaveNoteButton.setVisibility(View.GONE);
    mArrowsDirectionImage.setImageDrawable(mArrowDownIcon);
    ivIconMark.setVisibility(View.VISIBLE);
  }

  private void hideNoteViews() {
    tvSelectedText.setVisibility(View.GONE);
    tvNote.setVisibility(View.GONE);
    mNoteTextView.setVisibility(View.GONE);
    mNoteEditText.setVisibility(View.GONE);
    mEditNoteButton.setVisibility(View.GONE);
    cvNote.setVisibility(View.GONE);
    mCancelNoteButton.setVisibility(View.GONE);
    mSaveNoteButton.setVisibility(View.GONE);
    ivIconMark.setVisibility(View.GONE);
  }

  private void toggleNote() {
    // A max of 3 lines is the collapsed flag; any other value, 15 or the layout's own, collapses.
    if(tvNote.getMaxLines() == 3)
      expandNote();
    else
      collapseNote();
  }

  @Override
  public void onBind(int position) { }
  @Override
  public boolean isItemSelected() {
    return ivSelectable.isSelected();
  }
  @Override
  public void hideSelection() {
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
    ivSelectable.markSelected();}
  @Override
  public void deselectItem() {
    ivSelectable.setVisibility(View.VISIBLE);
    ivSelectable.markUnselected();
  }

  public void setMarkIcon(boolean bookmark, HighlightColor highlightColor) {
    // A bookmark always gets the bookmark icon and ignores highlightColor; otherwise
    // highlightColor must be non-null, since switching on a null enum throws NullPointerException,
    // and a color without a case keeps the previous icon.
    if(bookmark)
      ivIconMark.setImageDrawable(mBookmarkIcon);
    else
      switch(highlightColor) {
        case HIGHLIGHT_YELLOW:
          ivIconMark.setImageDrawable(mCircleYellow);
          break;
        case HIGHLIGHT_BLUE:
          ivIconMark.setImageDrawable(mCircleBlue);
          break;
        case HIGHLIGHT_GREEN:
          ivIconMark.setImageDrawable(mCircleGreen);
          break;
      }
  }

  public void setNoteVisibility(boolean hidden) {
    // true hides the whole note area; false shows it collapsed.
    if(hidden)
      hideNoteViews();
    else
      collapseNote();
  }

  public void setActionListener(AnnotationActionListener mCommunication) {
    this.actionListener = mCommunication;
  }

  public void setNote(String note) {
    tvNote.setText(note);
    // An empty note hides the card; the note must not be null.
    cvNote.setVisibility(note.isEmpty() ? View.GONE : View.VISIBLE);
  }

  public void setPageProgress(double value) {
    // The value is truncated before formatting, e.g. 42.9 shows as 42.
    tvPageNumber.setText(String.format(labelProgress, (int) value));
  }

  public void updateTheme(ReaderTheme readerTheme) {
    applyTheme(readerTheme);
  }

  public void setSelectedText(String quoteText) {
    tvSelectedText.setText(quoteText);
  }

  public void setChapter(String chapterName) {
    tvChapter.setText(chapterName);
  }

  @OnClick({ R.id.ivSelectableCircle, R.id.save_note,
     R.id.ivMenu, R.id.arrows_direction, R.id.cancel_edit,
     R.id.edit_note, R.id.remove_note, R.id.txNoteText })
  public void onClick(View view) {
    switch(view.getId()) {
      case R.id.ivSelectableCircle:
        // The presenter's adapter toggles this row, given the row view and a plural string
        // resource.
        annotationHost.createAdapter(false).toggleSelection(itemView, R.plurals.STRING_PLURAL_TITLE);
        break;
      case R.id.remove_note:
        actionListener.onRemoveNote(getAdapterPosition(), (Highlight) itemView.getTag());
        break;
      case R.id.edit_note:
        // Enters edit mode seeded with the current note; only collapseNote leaves it.
        mNoteEditText.setText(tvNote.getText());
        tvNote.setVisibility(View.GONE);
        mEditNoteButton.setVisibility(View.GONE);
        mNoteEditText.setVisibility(View.VISIBLE);
        mSaveNoteButton.setVisibility(View.VISIBLE);
        mCancelNoteButton.setVisibility(View.VISIBLE);
        break;
      case R.id.cancel_edit:
        collapseNote();
        break;
      case R.id.save_note:
        // The row collapses before the listener gets the edited text, which is sent untrimmed.
        collapseNote();
        actionListener.onSaveNote(getAdapterPosition(),
                (Highlight) itemView.getTag(), mNoteEditText.getText().toString());
        break;
      case R.id.ivMenu:
        actionListener.onMenuClick(
            view, getAdapterPosition(), (Highlight) itemView.getTag());
        break;
      case R.id.arrows_direction:
      // The arrow and the note text both toggle expansion.
      case R.id.txNoteText:
        toggleNote();
        break;
    }
  }
}
