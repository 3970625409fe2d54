package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import compat.ColorResolver;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.SelectableCircle;

/**
 * Binds the annotation row's views, drawables and string to the holder fields and wires every
 * clickable view to onClick.
 */
public class AnnotationViewHolder_ViewBinding implements Unbinder {
	private AnnotationViewHolder target;

	private View viewCancelEdit;
	private View viewSaveNote;
	private View viewTxNoteText;
	private View viewEditNote;
	private View viewSelectableCircle;
	private View viewRemoveNote;
	private View viewMenu;
	private View viewArrowsDirection;

	/**
	 * Each clickable view is kept in its own field so unbind can detach its listener.
	 */
	public AnnotationViewHolder_ViewBinding(final AnnotationViewHolder target, View source) {
		this.target = target;

		View view;
		target.clMain = ViewFinder.findViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
		target.tvChapter = ViewFinder.findViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);
		target.tvSelectedText = ViewFinder.findViewAsType(source, R.id.tvSelectedText, "field 'tvSelectedText'", TextView.class);
		target.tvNote = ViewFinder.findViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
		target.mNoteEditText = ViewFinder.findViewAsType(source, R.id.editNoteText, "field 'mNoteEditText'", EditText.class);
		// Click listeners are set on the found view before casting checks are applied elsewhere,
		// so every registered id routes to the same onClick.
		view = ViewFinder.findView(source, R.id.txNoteText, "field 'mNoteTextView' and method 'onClick'");
		target.mNoteTextView = ViewFinder.castView(view, R.id.txNoteText, "field 'mNoteTextView'", TextView.class);
		viewTxNoteText = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		target.tvPageNumber = ViewFinder.findViewAsType(source, R.id.tvPage, "field 'tvPageNumber'", TextView.class);
		target.ivIconMark = ViewFinder.findViewAsType(source, R.id.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);
		view = ViewFinder.findView(source, R.id.ivSelectableCircle, "field 'ivSelectable' and method 'onClick'");
		target.ivSelectable = ViewFinder.castView(view, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);
		viewSelectableCircle = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		// Each listener forwards the clicked view so onClick can switch on its id.
		view = ViewFinder.findView(source, R.id.save_note, "field 'mSaveNoteButton' and method 'onClick'");
		target.mSaveNoteButton = ViewFinder.castView(view, R.id.save_note, "field 'mSaveNoteButton'", TextView.class);
		viewSaveNote = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		view = ViewFinder.findView(source, R.id.cancel_edit, "field 'mCancelNoteButton' and method 'onClick'");
		target.mCancelNoteButton = ViewFinder.castView(view, R.id.cancel_edit, "field 'mCancelNoteButton'", TextView.class);
		viewCancelEdit = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		view = ViewFinder.findView(source, R.id.edit_note, "field 'mEditNoteButton' and method 'onClick'");
		target.mEditNoteButton = ViewFinder.castView(view, R.id.edit_note, "field 'mEditNoteButton'", AppCompatImageView.class);
		viewEditNote = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		view = ViewFinder.findView(source, R.id.remove_note, "field 'mRemoveNoteButton' and method 'onClick'");
		target.mRemoveNoteButton = ViewFinder.castView(view, R.id.remove_note, "field 'mRemoveNoteButton'", AppCompatImageView.class);
		viewRemoveNote = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		view = ViewFinder.findView(source, R.id.arrows_direction, "field 'mArrowsDirectionImage' and method 'onClick'");
		target.mArrowsDirectionImage = ViewFinder.castView(view, R.id.arrows_direction, "field 'mArrowsDirectionImage'", AppCompatImageView.class);
		viewArrowsDirection = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});
		target.cvNote = ViewFinder.findViewAsType(source, R.id.cvNote, "field 'cvNote'", CardView.class);
		// The divider is bound as a plain View, so no type check is made.
		target.viewDivider = ViewFinder.findView(source, R.id.viewDivider, "field 'viewDivider'");
		view = ViewFinder.findView(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'");
		target.ivMenu = ViewFinder.castView(view, R.id.ivMenu, "field 'ivMenu'", AppCompatImageView.class);
		viewMenu = view;
		view.setOnClickListener(new ClickListener() {
			@Override
			public void onViewClicked(View view) {
				target.onClick(view);
			}
		});

		// Drawables and the progress label are resolved once from the row's context at bind time.
		Context context = source.getContext();
		Resources res = context.getResources();
		target.mCircleYellow = ColorResolver.getDrawable(context, R.drawable.circle_color_yellow_with_border);
		target.mCircleGreen = ColorResolver.getDrawable(context, R.drawable.circle_color_green_with_border);
		target.mCircleBlue = ColorResolver.getDrawable(context, R.drawable.circle_color_blue_with_border);
		target.mBookmarkIcon = ColorResolver.getDrawable(context, R.drawable.i_bookmark_list_24);
		target.mArrowDownIcon = ColorResolver.getDrawable(context, R.drawable.i_expand_more_24);
		target.mArrowUpIcon = ColorResolver.getDrawable(context, R.drawable.i_expand_less_24);
		target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
	}

	/**
	 * Can run only once; a second call throws because target has already been cleared.
	 */
	@Override
	public void unbind() {
		AnnotationViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Target is cleared before the fields so a repeated unbind fails at the check above.
		this.target = null;

		target.clMain = null;
		target.tvChapter = null;
		target.tvSelectedText = null;
		target.tvNote = null;
		target.mNoteEditText = null;
		target.mNoteTextView = null;
		target.tvPageNumber = null;
		target.ivIconMark = null;
		target.ivSelectable = null;
		target.mSaveNoteButton = null;
		target.mCancelNoteButton = null;
		target.mEditNoteButton = null;
		target.mRemoveNoteButton = null;
		target.mArrowsDirectionImage = null;
		target.cvNote = null;
		target.viewDivider = null;
		target.ivMenu = null;

		// Listeners are removed before the view references are dropped so the row stops forwarding
		// clicks to the old holder.
		viewCancelEdit.setOnClickListener(null);
		viewCancelEdit = null;
		viewSaveNote.setOnClickListener(null);
		viewSaveNote = null;
		viewTxNoteText.setOnClickListener(null);
		viewTxNoteText = null;
		viewEditNote.setOnClickListener(null);
		viewEditNote = null;
		viewSelectableCircle.setOnClickListener(null);
		viewSelectableCircle = null;
		viewRemoveNote.setOnClickListener(null);
		viewRemoveNote = null;
		viewMenu.setOnClickListener(null);
		viewMenu = null;
		viewArrowsDirection.setOnClickListener(null);
		viewArrowsDirection = null;
	}
}
