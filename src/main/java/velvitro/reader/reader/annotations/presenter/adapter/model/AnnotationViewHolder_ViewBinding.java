/*
 * Binds AnnotationViewHolder's fields to the row's views and resources and routes taps on eight
 * views to its onClick. The constructor finds each view by id; a clickable one is found as a plain
 * View, cast into its field, kept in a private field, and given a DebouncingOnClickListener that
 * calls target.onClick. Drawables and the progress format string are then loaded from the row's
 * context. unbind clears the target's view fields and detaches the eight listeners, and works only
 * once.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class AnnotationViewHolder_ViewBinding implements Unbinder {
	/**
	 * Non-null until unbind; a second unbind sees null and throws.
	 */
	private AnnotationViewHolder target;

	/**
	 * Own references to the clickable views, so unbind can detach their listeners after the
	 * target's fields are cleared.
	 */
	private View viewCancelEdit;
	private View viewSaveNote;
	private View viewTxNoteText;
	private View viewEditNote;
	private View viewSelectableCircle;
	private View viewRemoveNote;
	private View viewMenu;
	private View viewArrowsDirection;

	public AnnotationViewHolder_ViewBinding(final AnnotationViewHolder target, View source) {
		this.target = target;

		View view;
		// Optional lookups give null for an id missing from the layout instead of throwing.
		target.clMain = Utils.findOptionalViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
		target.tvChapter = Utils.findOptionalViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);
		target.tvSelectedText = Utils.findOptionalViewAsType(source, R.id.tvSelectedText, "field 'tvSelectedText'", TextView.class);
		target.tvNote = Utils.findOptionalViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
		target.mNoteEditText = Utils.findOptionalViewAsType(source, R.id.editNoteText, "field 'mNoteEditText'", EditText.class);
		// The plain View serves both the cast into mNoteTextView and the listener below.
		view = Utils.findOptionalViewAsType(source, R.id.txNoteText, "field 'mNoteTextView' and method 'onClick'", View.class);
		target.mNoteTextView = Utils.castView(view, R.id.txNoteText, "field 'mNoteTextView'", TextView.class);
		viewTxNoteText = view;
		// The debouncing listener drops clicks that arrive before the main thread re-enables it
		// after the previous one, so a quick double tap runs onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Each listener forwards the clicked view itself, and onClick tells them apart by
				// id.
				target.onClick(view);
			}
		});
		// Views without clicks are bound by lookup alone.
		target.tvPageNumber = Utils.findOptionalViewAsType(source, R.id.tvPage, "field 'tvPageNumber'", TextView.class);
		target.ivIconMark = Utils.findOptionalViewAsType(source, R.id.ivIconMark, "field 'ivIconMark'", AppCompatImageView.class);
		view = Utils.findOptionalViewAsType(source, R.id.ivSelectableCircle, "field 'ivSelectable' and method 'onClick'", View.class);
		target.ivSelectable = Utils.castView(view, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);
		viewSelectableCircle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = Utils.findOptionalViewAsType(source, R.id.save_note, "field 'mSaveNoteButton' and method 'onClick'", View.class);
		target.mSaveNoteButton = Utils.castView(view, R.id.save_note, "field 'mSaveNoteButton'", TextView.class);
		viewSaveNote = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = Utils.findOptionalViewAsType(source, R.id.cancel_edit, "field 'mCancelNoteButton' and method 'onClick'", View.class);
		target.mCancelNoteButton = Utils.castView(view, R.id.cancel_edit, "field 'mCancelNoteButton'", TextView.class);
		viewCancelEdit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = Utils.findOptionalViewAsType(source, R.id.edit_note, "field 'mEditNoteButton' and method 'onClick'", View.class);
		target.mEditNoteButton = Utils.castView(view, R.id.edit_note, "field 'mEditNoteButton'", AppCompatImageView.class);
		viewEditNote = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = Utils.findOptionalViewAsType(source, R.id.remove_note, "field 'mRemoveNoteButton' and method 'onClick'", View.class);
		target.mRemoveNoteButton = Utils.castView(view, R.id.remove_note, "field 'mRemoveNoteButton'", AppCompatImageView.class);
		viewRemoveNote = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = Utils.findOptionalViewAsType(source, R.id.arrows_direction, "field 'mArrowsDirectionImage' and method 'onClick'", View.class);
		target.mArrowsDirectionImage = Utils.castView(view, R.id.arrows_direction, "field 'mArrowsDirectionImage'", AppCompatImageView.class);
		viewArrowsDirection = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.cvNote = Utils.findOptionalViewAsType(source, R.id.cvNote, "field 'cvNote'", CardView.class);
		target.viewDivider = Utils.findOptionalViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
		view = Utils.findOptionalViewAsType(source, R.id.ivMenu, "field 'ivMenu' and method 'onClick'", View.class);
		target.ivMenu = Utils.castView(view, R.id.ivMenu, "field 'ivMenu'", AppCompatImageView.class);
		viewMenu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});

		// Resources come from the row's own context, so they follow its theme and configuration.
		Context context = source.getContext();
		Resources res = context.getResources();
		// ContextCompat resolves drawables the same way across API levels.
		target.mCircleYellow = ContextCompat.getDrawable(context, R.drawable.circle_color_yellow_with_border);
		target.mCircleGreen = ContextCompat.getDrawable(context, R.drawable.circle_color_green_with_border);
		target.mCircleBlue = ContextCompat.getDrawable(context, R.drawable.circle_color_blue_with_border);
		target.mBookmarkIcon = ContextCompat.getDrawable(context, R.drawable.i_bookmark_list_24);
		target.mArrowDownIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_more_24);
		target.mArrowUpIcon = ContextCompat.getDrawable(context, R.drawable.i_expand_less_24);
		// A format string that setPageProgress fills with an int.
		target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
	}

	@Override
	public void unbind() {
		AnnotationViewHolder target = this.target;
		// Guards against a second unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The binder drops the holder first, then clears what it bound.
		this.target = null;

		// Only view fields are cleared; drawables and labelProgress keep their values.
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

		// Each listener captures the holder, so removing them stops the views from holding it
		// after unbind.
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
