package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The cover shown over the reader while a book opens: a spinner and a line of text saying what is
 * being loaded. The reader slides it away once the first page is ready.
 */
public class ImageViewLoading extends FrameLayout {

    private final TextView textView;

    public ImageViewLoading(Context context) {
        this(context, null);
    }

    public ImageViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * True while the cover is showing, that is while the book is still loading.
     */
    public boolean isLoadingVisible() {
        return getVisibility() == VISIBLE;
    }
}
