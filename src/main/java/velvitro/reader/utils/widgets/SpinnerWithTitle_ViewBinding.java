package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import zendesk.chat.R;

/**
 * The title id comes from a different R class than the spinner id. Both must resolve to views in
 * the inflated layout.
 */
public class SpinnerWithTitle_ViewBinding implements Unbinder {
    private SpinnerWithTitle target;

    public SpinnerWithTitle_ViewBinding(SpinnerWithTitle target, View source) {
        this.target = target;

        target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mSpinner = ViewFinder.findRequiredViewAsType(source, es.velvitro.eleo.R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    }
}
