package velvitro.reader.utils.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import viewbinding.ViewFinder;

/**
 * Wires the label and value children into TextViewWithValue; both ids must exist in the inflated
 * layout.
 */
public class TextViewWithValue_ViewBinding implements Unbinder {
    private TextViewWithValue target;

    public TextViewWithValue_ViewBinding(TextViewWithValue target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type.
        target.label = ViewFinder.findRequiredViewAsType(source, R.id.label, "field 'label'", AppCompatTextView.class);
        target.value = ViewFinder.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }
}
