/*
 * Connects a PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder to its row view. The
 * constructor stores the label and value text views in the holder. unbind clears both fields and
 * throws if the bindings were already cleared.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target;

  public PhysicalInfoRecyclerAdapter$PhysicalInfoRowViewHolder_ViewBinding(PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout lacking either id fails when the holder is
    // created.
    target.labelPhysical = Utils.findRequiredViewAsType(source, R.id.labelPhysical, "field 'labelPhysical'", AppCompatTextView.class);
    target.valuePhysical = Utils.findRequiredViewAsType(source, R.id.valuePhysical, "field 'valuePhysical'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PhysicalInfoRecyclerAdapter.PhysicalInfoRowViewHolder target = this.target;
    // Throws on a repeat call, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelPhysical = null;
    target.valuePhysical = null;
  }
}
