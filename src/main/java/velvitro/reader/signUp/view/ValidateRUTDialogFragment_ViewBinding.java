/*
 * Binds the dialog's button, title and edit field by id and sends clicks on both btn_valid and
 * btn_cancel to onClickListener, which tells them apart by view id. unbind clears the fields and
 * both listeners, and throws if called again.
 */
package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;


import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class ValidateRUTDialogFragment_ViewBinding implements Unbinder {
  private ValidateRUTDialogFragment target;

  private View view;

  /**
   * Kept only so unbind can detach the cancel listener, since the fragment has no field for
   * btn_cancel.
   */
  private View cancelView;

  public ValidateRUTDialogFragment_ViewBinding(ValidateRUTDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_valid, "field 'btnValid' and method 'onClickListener'");
    target.btnValid = Utils.castView(view, R.id.btn_valid, "field 'btnValid'", AppCompatButton.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText_rut, "field 'editText'", AppCompatEditText.class);
    // The local view is reused for the cancel button after the confirm button has been stored in
    // this.view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClickListener'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    ValidateRUTDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnValid = null;
    target.title = null;
    target.editText = null;

    view.setOnClickListener(null);
    view = null;
    // Both listeners are removed so neither button can call back into the fragment after
    // unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
