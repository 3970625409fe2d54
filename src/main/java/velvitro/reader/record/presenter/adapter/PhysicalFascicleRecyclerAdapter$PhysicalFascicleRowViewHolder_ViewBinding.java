/*
 * Connects a PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder to its row view. The
 * constructor stores the year text view and the nested fascicle RecyclerView in the holder. unbind
 * clears both fields and throws if called twice.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target;

  public PhysicalFascicleRecyclerAdapter$PhysicalFascicleRowViewHolder_ViewBinding(PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so a layout missing either id fails here, when the holder is built.
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txtYear, "field 'txtYear'", TextView.class);
    target.listFascicle = Utils.findRequiredViewAsType(source, R.id.listFascicle, "field 'listFascicle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhysicalFascicleRecyclerAdapter.PhysicalFascicleRowViewHolder target = this.target;
    // Throwing on a repeated call keeps a cleared binding from being cleared again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYear = null;
    target.listFascicle = null;
  }
}
