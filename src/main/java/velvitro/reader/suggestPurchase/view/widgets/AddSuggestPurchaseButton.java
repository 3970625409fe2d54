package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import es.velvitro.eleo.R;

/**
 * The button on a search row that suggests the title for purchase. Its state says whether the
 * title can be suggested (ADD_SUGGEST), can be asked for as a loan request (REQUEST_SUGGEST) or
 * was already suggested (NOT_SUGGEST, the button is then disabled).
 */
public class AddSuggestPurchaseButton extends AppCompatImageButton {

    public enum SuggestStatus {
        NOT_SUGGEST,
        REQUEST_SUGGEST,
        ADD_SUGGEST
    }

    private SuggestStatus status = SuggestStatus.ADD_SUGGEST;

    public AddSuggestPurchaseButton(Context context) {
        this(context, null);
    }

    public AddSuggestPurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.i_suggestion_24);
        setSuggestedStatus(status);
    }

    public void setSuggestedStatus(SuggestStatus status) {
        this.status = status;
        setEnabled(status != SuggestStatus.NOT_SUGGEST);
        setActivated(status == SuggestStatus.REQUEST_SUGGEST);
        setAlpha(status == SuggestStatus.NOT_SUGGEST ? 0.4f : 1f);
    }

    public SuggestStatus getStatus() {
        return status;
    }
}
