/*
 * Wires PhysicalInfoDialogFragment's list, hold button and close button from the source view, and
 * routes taps on the two buttons to onViewClicked and closeButton. The clicked views are kept in
 * this object's own fields, so unbind can remove their listeners after clearing the fragment's
 * fields. unbind may run only once; a second call throws IllegalStateException.
 */
package velvitro.reader.record.view.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.ButtonView;

public class PhysicalInfoDialogFragment_ViewBinding implements Unbinder {
  private PhysicalInfoDialogFragment target;

  private View btnHold;
  private View closeButton;

  public PhysicalInfoDialogFragment_ViewBinding(PhysicalInfoDialogFragment target, View source) {
    this.target = target;

    target.listInfo = Utils.findRequiredViewAsType(source, R.id.listInfo, "field 'listInfo'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.btnHold, "field 'btnHold' and method 'onViewClicked'");
    target.btnHold = Utils.castView(view, R.id.btnHold, "field 'btnHold'", ButtonView.class);
    btnHold = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not fire the hold action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'closeButton'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", AppCompatTextView.class);
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeButton();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PhysicalInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listInfo = null;
    target.btnHold = null;
    target.closeButton = null;

    // Removing the listeners stops the buttons from calling back into a fragment whose view fields
    // are already null.
    btnHold.setOnClickListener(null);
    btnHold = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
