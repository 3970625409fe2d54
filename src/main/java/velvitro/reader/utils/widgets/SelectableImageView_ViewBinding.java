/*
 * Fills SelectableImageView's fields from the source view and its resources, and clears them again
 * on unbind. The constructor looks up the three required image views by id and reads the two
 * description strings from the source context. unbind works once: it drops the target, nulls the
 * three view fields, and leaves the strings in place.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SelectableImageView_ViewBinding implements Unbinder {
    private SelectableImageView target;

    public SelectableImageView_ViewBinding(SelectableImageView target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not an AppCompatImageView; the quoted field
        // name goes into that error message.
        target.imSelectable = Utils.findRequiredViewAsType(source, R.id.image_selectable, "field 'imSelectable'", AppCompatImageView.class);
        target.imCircleSelectable = Utils.findRequiredViewAsType(source, R.id.circle_selectable, "field 'imCircleSelectable'", AppCompatImageView.class);
        target.imCirclePreSelectable = Utils.findRequiredViewAsType(source, R.id.circle_pre_selectable, "field 'imCirclePreSelectable'", AppCompatImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Strings resolve against the source view's context, so they follow that context's locale
        // and configuration.
        target.strClickToSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_SELECT);
        target.strClickToUnSelect = res.getString(R.string.STRING_ITEM_ROW_CLICK_TO_UNSELECT);
    }

  @Override
  public void unbind() {
    SelectableImageView target = this.target;
    // A second unbind finds the target already null and throws instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSelectable = null;
    target.imCircleSelectable = null;
    target.imCirclePreSelectable = null;
  }
}
