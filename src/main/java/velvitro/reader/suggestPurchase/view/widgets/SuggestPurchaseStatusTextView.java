package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The label that shows the state of a purchase suggestion (in process, bought, refused).
 */
public class SuggestPurchaseStatusTextView extends AppCompatTextView {

    public SuggestPurchaseStatusTextView(Context context) {
        super(context);
    }

    public SuggestPurchaseStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
