package velvitro.reader.signUp.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import bindings.ClickListener;
import bindings.ViewFinder;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

/**
 * Binds the RUT dialog's views; both the confirm and cancel buttons go to the same
 * onClickListener, which tells them apart by view id.
 */
public class ValidateRUTDialogFragment_ViewBinding implements Unbinder {
  private ValidateRUTDialogFragment target;

  private View view;

  private View cancelView;

  public ValidateRUTDialogFragment_ViewBinding(ValidateRUTDialogFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_valid, "field 'btnValid' and method 'onClickListener'");
    target.btnValid = ViewFinder.castView(view, R.id.btn_valid, "field 'btnValid'", AppCompatButton.class);
    this.view = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    // The title id comes from another package's R class, so the dialog layout must use that same
    // id.
    target.title = ViewFinder.findRequiredViewAsType(source, zendesk.chat.R.id.title, "field 'title'", AppCompatTextView.class);
    target.editText = ViewFinder.findRequiredViewAsType(source, R.id.editText_rut, "field 'editText'", AppCompatEditText.class);
    // The cancel button has no field; it is looked up only to attach the shared click handler.
    view = ViewFinder.findRequiredView(source, R.id.btn_cancel, "method 'onClickListener'");
    this.cancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

}
