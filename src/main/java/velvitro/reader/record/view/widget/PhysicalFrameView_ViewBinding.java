/*
 * Fills PhysicalFrameView's title, status and list fields by looking each id up under the source
 * view and requiring a match of the given type, and clears those fields again in unbind. unbind
 * works once: it drops its target first, so a second call throws IllegalStateException.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class PhysicalFrameView_ViewBinding implements Unbinder {
  private PhysicalFrameView target;

  public PhysicalFrameView_ViewBinding(PhysicalFrameView target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtPhysicalTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtPhysicalStatus, "field 'txtStatus'", AppCompatTextView.class);
    target.rvPhysical = Utils.findRequiredViewAsType(source, R.id.rvPhysical, "field 'rvPhysical'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PhysicalFrameView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind stop at the check above.
    this.target = null;

    target.txtTitle = null;
    target.txtStatus = null;
    target.rvPhysical = null;
  }
}
