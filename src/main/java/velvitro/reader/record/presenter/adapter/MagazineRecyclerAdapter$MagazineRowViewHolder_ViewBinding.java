/*
 * Connects a MagazineRecyclerAdapter.MagazineRowViewHolder to its row view. The constructor finds
 * the issue-date and month text views and routes clicks on the issue-date view to the holder's
 * onClick through a DebouncingOnClickListener. unbind clears both fields, removes that click
 * listener and throws if called a second time.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding implements Unbinder {
  private MagazineRecyclerAdapter.MagazineRowViewHolder target;

  /**
   * This is the clickable issue-date view, kept so unbind can detach the listener from the same
   * view it was set on.
   */
  private View view;

  public MagazineRecyclerAdapter$MagazineRowViewHolder_ViewBinding(final MagazineRecyclerAdapter.MagazineRowViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtIssueDate, "field 'txtIssueDate' and method 'onClick'");
    target.txtIssueDate = Utils.castView(view, R.id.txtIssueDate, "field 'txtIssueDate'", TextView.class);
    this.view = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    MagazineRecyclerAdapter.MagazineRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIssueDate = null;
    target.txtMonth = null;

    // The listener is removed before the reference is dropped; with the order reversed, view would
    // already be null here.
    view.setOnClickListener(null);
    view = null;
  }
}
