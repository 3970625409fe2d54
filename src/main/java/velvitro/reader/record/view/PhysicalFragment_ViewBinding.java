/*
 * Links the physical fragment's PhysicalFrameView field to the view with id physicalFragment, and
 * the lookup throws if that view is missing or of another type. unbind nulls the field and clears
 * the target, so a second unbind throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment_ViewBinding implements Unbinder {
  private PhysicalFragment target;

  public PhysicalFragment_ViewBinding(PhysicalFragment target, View source) {
    this.target = target;

    target.physicalFragment = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFragment'", PhysicalFrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.physicalFragment = null;
  }
}
