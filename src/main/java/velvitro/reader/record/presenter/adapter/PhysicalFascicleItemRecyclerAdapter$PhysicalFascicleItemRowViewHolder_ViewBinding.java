/*
 * Connects a PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder to its row
 * view. The constructor stores the number text view in the holder and makes clicks on it call the
 * holder's onClick through a DebouncingOnClickListener. unbind nulls the field, removes that
 * listener from the saved view and throws if the bindings were already cleared.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target;

  /**
   * This is the number view, kept so unbind can detach its click listener.
   */
  private View view;

  public PhysicalFascicleItemRecyclerAdapter$PhysicalFascicleItemRowViewHolder_ViewBinding(final PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtNumber, "field 'txtNumber' and method 'onClick'");
    target.txtNumber = Utils.castView(view, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    this.view = view;
    // Quick repeat taps are collapsed by the debouncing listener, so onClick runs once for them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalFascicleItemRecyclerAdapter.PhysicalFascicleItemRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNumber = null;

    view.setOnClickListener(null);
    view = null;
  }
}
