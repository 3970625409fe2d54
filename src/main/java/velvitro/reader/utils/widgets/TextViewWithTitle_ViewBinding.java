package velvitro.reader.utils.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import binding.ViewFinder;

import zendesk.chat.R;

public class TextViewWithTitle_ViewBinding implements Unbinder {
    private TextViewWithTitle target;

    public TextViewWithTitle_ViewBinding(TextViewWithTitle target, View source) {
        this.target = target;

        // The title id comes from another R class while text_value comes from the app's R; both
        // must exist in the inflated layout or the lookup fails.
        target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", AppCompatTextView.class);
        target.mValue = ViewFinder.findRequiredViewAsType(source, es.velvitro.eleo.R.id.text_value, "field 'mValue'", AppCompatTextView.class);
    }
}
