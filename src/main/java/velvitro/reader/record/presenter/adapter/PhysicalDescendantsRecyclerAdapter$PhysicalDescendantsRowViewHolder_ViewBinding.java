/*
 * Connects a PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder to its row view.
 * The constructor stores the title text view in the holder and makes clicks on that view call the
 * holder's onClick through a DebouncingOnClickListener. unbind nulls the field, removes the
 * listener from the saved view and throws if the bindings were already cleared.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class PhysicalDescendantsRecyclerAdapter$PhysicalDescendantsRowViewHolder_ViewBinding implements Unbinder {
  private PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target;

  /**
   * This is the title view, kept so unbind can take away the click listener it was given.
   */
  private View view;

  public PhysicalDescendantsRecyclerAdapter$PhysicalDescendantsRowViewHolder_ViewBinding(final PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    this.view = view;
    // Only the title view gets a listener, so taps elsewhere in the row do not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysicalDescendantsRecyclerAdapter.PhysicalDescendantsRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    view.setOnClickListener(null);
    view = null;
  }
}
