package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import es.velvitro.eleo.R;

/**
 * The label that shows the state of a purchase suggestion (waiting, bought, refused): its name,
 * in the colour of that state.
 */
public class SuggestPurchaseStatusTextView extends AppCompatTextView {

    public SuggestPurchaseStatusTextView(Context context) {
        super(context);
    }

    public SuggestPurchaseStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the state named by the purchase status (e.g. "WAITING"); null clears the label.
     */
    public void setStatus(String status) {
        if (status == null || status.isEmpty()) {
            setText("");
            return;
        }
        String name = status.toLowerCase(Locale.ROOT).replace('_', ' ');
        setText(name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1));
        int color;
        switch (status.toUpperCase(Locale.ROOT)) {
            case "BOUGHT":
                color = R.color.app_color;
                break;
            case "REFUSED":
                color = R.color.color_101;
                break;
            default:
                color = R.color.text_color_default;
                break;
        }
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
