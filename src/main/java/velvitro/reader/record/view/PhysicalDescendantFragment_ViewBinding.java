package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


/**
 * Binds the single list view; a layout without this id fails at bind time.
 */
public class PhysicalDescendantFragment_ViewBinding implements Unbinder {

    private PhysicalDescendantFragment target;

    public PhysicalDescendantFragment_ViewBinding(PhysicalDescendantFragment fragment, View view) {
        this.target = fragment;
        fragment.recyclePhysical = Utils.findRequiredViewAsType(view, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
    }

  @Override
  public void unbind() {
    PhysicalDescendantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclePhysical = null;
  }
}
