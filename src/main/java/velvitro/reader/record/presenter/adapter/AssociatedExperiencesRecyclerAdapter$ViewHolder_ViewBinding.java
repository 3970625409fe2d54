/*
 * Connects an AssociatedExperiencesRecyclerAdapter.ViewHolder to its row view. The constructor
 * finds the name text view in the source view and stores it in the holder's field. unbind clears
 * that field and the stored target.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssociatedExperiencesRecyclerAdapter.ViewHolder target;

  public AssociatedExperiencesRecyclerAdapter$ViewHolder_ViewBinding(AssociatedExperiencesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AssociatedExperiencesRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so unbinding can happen at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
