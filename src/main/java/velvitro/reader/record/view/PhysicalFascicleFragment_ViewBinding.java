/*
 * Links the fascicle fragment's RecyclerView field to the view with id recyclePhysical when
 * ButterKnife.bind runs; the lookup throws if that view is missing or of another type. unbind
 * nulls the field and clears the target, so calling it a second time throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class PhysicalFascicleFragment_ViewBinding implements Unbinder {
  private PhysicalFascicleFragment target;

  public PhysicalFascicleFragment_ViewBinding(PhysicalFascicleFragment target, View source) {
    this.target = target;

    target.recycleFascicle = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recycleFascicle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalFascicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFascicle = null;
  }
}
