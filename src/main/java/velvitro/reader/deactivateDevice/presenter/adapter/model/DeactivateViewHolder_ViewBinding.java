package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

/**
 * Binds the two text fields and routes btnDeactivate clicks to clickDeactivate.
 */
public class DeactivateViewHolder_ViewBinding implements Unbinder {
    private DeactivateViewHolder target;

    /**
     * Holds the button given the click listener.
     */
    private View deactivateButton;

    public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder target, View source) {
        this.target = target;

        target.titleDevice = c_2.e(source, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
        target.labelStatus = c_2.e(source, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);

        View view = c_2.d(source, R.id.btnDeactivate, "method 'clickDeactivate'");
        deactivateButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.clickDeactivate();
            }
        });
    }
}
