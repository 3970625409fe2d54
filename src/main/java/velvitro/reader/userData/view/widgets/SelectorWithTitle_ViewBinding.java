/*
 * Wires SelectorWithTitle to its inflated view: it binds the title and spinner fields, resolves
 * the placeholder string, and forwards item selections to spinnerItemSelected. unbind clears the
 * fields and the selection listener, and works only once.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SelectorWithTitle_ViewBinding implements Unbinder {
    private SelectorWithTitle target;

    private View selectorView;

    public SelectorWithTitle_ViewBinding(final SelectorWithTitle target, View source) {
        this.target = target;

        View view;
        target.selectorTitle = Utils.findRequiredViewAsType(source, R.id.selector_title, "field 'selectorTitle'", TextView.class);
        // The same view serves both as the selector field and as the source of item selection
        // events.
        view = Utils.findRequiredView(source, R.id.selector, "field 'selector' and method 'spinnerItemSelected'");
        // castView throws if the view is not an AppCompatSpinner.
        target.selector = Utils.castView(view, R.id.selector,
                "field 'selector'", AppCompatSpinner.class);
        selectorView = view;
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // castParam casts the parent to Spinner for the method's first parameter, and
                // throws if it is not one.
                target.spinnerItemSelected(Utils.castParam(parent,
                        "onItemSelected", 0, "spinnerItemSelected", 0, Spinner.class), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The placeholder string is resolved once, at bind time, from the source view's resources.
        target.defaultItem = res.getString(R.string.REUSABLE_KEY_SELECT);
    }

    @Override
    public void unbind() {
        SelectorWithTitle target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the spinner's listener removes the references from the views
        // back to the widget.
        target.selectorTitle = null;
        target.selector = null;

        ((AdapterView<?>) selectorView).setOnItemSelectedListener(null);
        selectorView = null;
    }
}
