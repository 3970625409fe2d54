/*
 * Wires a DeactivateViewHolder to its row view. The constructor assigns the two text views and
 * attaches a debounced click listener to the deactivate button that calls clickDeactivate; unbind
 * clears those fields and the listener. A missing required view throws during construction.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class DeactivateViewHolder_ViewBinding implements Unbinder {
    private DeactivateViewHolder target;

    private View deactivateButton;

    public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder target, View source) {
        this.target = target;

        target.titleDevice = Utils.findRequiredViewAsType(source, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
        target.labelStatus = Utils.findRequiredViewAsType(source, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);

        View view = Utils.findRequiredView(source, R.id.btnDeactivate, "method 'clickDeactivate'");
        deactivateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickDeactivate();
            }
        });
    }

  @Override
  public void unbind() {
    DeactivateViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDevice = null;
    target.labelStatus = null;

    deactivateButton.setOnClickListener(null);
    deactivateButton = null;
  }
}
