/*
 * A labelled number row. The constructor reads a label and a number from XML attributes, inflates
 * the row's layout into itself, binds its two child views and shows both values. setValue formats
 * the number, measures the value view and the row against the screen size, and after the next
 * layout pass caps the label's width so the label leaves room for the value. The getters return
 * the text now on screen, so getValue yields the formatted string, not the int.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import app.prefs.AppExtensionsKt;

import app.reader.storage.AppUtils;


public class TextViewWithValue extends ConstraintLayout {

    @BindView(R.id.label)
    AppCompatTextView label;
    @BindView(R.id.value)
    TextView value;

    private String labelText = "";
    private int valueNumber = 0;

    public TextViewWithValue(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Attributes must be read before inflateView, which applies labelText and valueNumber to
        // the newly bound views.
        readAttributes(context, attributeSet);
    }

    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.textview_with_value, this, true);
        // Binding must run before setLabel and setValue, which both use the label and value
        // fields.
        ButterKnife.bind(this);

        setLabel(labelText);
        setValue(valueNumber);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithValue);
        try {
            labelText = typedArray.getString(R.styleable.TextViewWithValue_labelText);
            // An absent valueNumber attribute gives 0.
            valueNumber = typedArray.getInt(R.styleable.TextViewWithValue_valueNumber, 0);
        } finally {
            typedArray.recycle();
        }

        inflateView(context);
    }

    public String getLabel() {
        return label.getText().toString();
    }

    public String getValue() {
        return value.getText().toString();
    }

    public void setLabel(String label) {
        this.label.setText(label);
    }

    public void setValue(int value) {
        this.value.setText(AppExtensionsKt.formatDecimal(String.valueOf(value)));
        // Measuring with AT_MOST screen bounds gives the value view and the row a measured size
        // before layout happens.
        this.value.measure(
                View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenHeight(getContext()), View.MeasureSpec.AT_MOST)
        );

        measure(
                View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth(getContext()), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenHeight(getContext()), View.MeasureSpec.AT_MOST)
        );

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so that it fires once for each setValue call, and
                // each call registers a new one.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Example: a row measured 400 px wide with a 90 px value gives the label at most
                // 310 px minus toScreenPixels(16).
                label.setMaxWidth(getMeasuredWidth() - TextViewWithValue.this.value.getWidth() - AppUtils.toScreenPixels(16));
            }
        });
    }
}
