/*
 * Binds BookmarkViewHolder's five view fields by id from the row and reads its progress format
 * string; no listeners are attached. unbind clears the target and those view fields, leaving
 * labelProgress set, and throws if called again.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.SelectableCircle;

public class BookmarkViewHolder_ViewBinding implements Unbinder {
	private BookmarkViewHolder target;

	public BookmarkViewHolder_ViewBinding(BookmarkViewHolder target, View source) {
		this.target = target;
		// Optional lookups give null instead of throwing when an id is missing from the layout.
		target.clMain = Utils.findOptionalViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
		target.tvChapter = Utils.findOptionalViewAsType(source, R.id.tvChapter, "field 'tvChapter'", TextView.class);
		target.tvPageNumber = Utils.findOptionalViewAsType(source, R.id.tvPage, "field 'tvPageNumber'", TextView.class);
		target.viewDivider = Utils.findOptionalViewAsType(source, R.id.viewDivider, "field 'viewDivider'", View.class);
		target.ivSelectable = Utils.findOptionalViewAsType(source, R.id.ivSelectableCircle, "field 'ivSelectable'", SelectableCircle.class);

		Context context = source.getContext();
		Resources res = context.getResources();
		target.labelProgress = res.getString(R.string.STRING_LABEL_PROGRESS_VALUE);
	}

	@Override
	public void unbind() {
		BookmarkViewHolder target = this.target;
		// A second call finds target already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.clMain = null;
		target.tvChapter = null;
		target.tvPageNumber = null;
		target.viewDivider = null;
		target.ivSelectable = null;
	}
}
