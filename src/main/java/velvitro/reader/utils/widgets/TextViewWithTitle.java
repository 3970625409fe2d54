/*
 * Shows a title and a value as two text views from an inflated layout. Both texts come from the
 * titleText and valueText XML attributes, read in the constructor and applied after ButterKnife
 * binds the views. After that, only the value can change, through setValueText.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import es.velvitro.eleo.R;

public class TextViewWithTitle extends LinearLayout {

    @BindView(R.id.title)
    AppCompatTextView mTitle;
    private String titleText;


    @BindView(R.id.text_value)
    AppCompatTextView mValue;
    private String valueText;


    public TextViewWithTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The title and the value may be null when absent, which shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithTitle);
        try {
            titleText = a.getString(R.styleable.TextViewWithTitle_titleText);
            // Both values are read before recycle, because the TypedArray must not be used once it
            // has been recycled.
            valueText = a.getString(R.styleable.TextViewWithTitle_valueText);
        } finally {
            a.recycle();
        }

        // Must follow the attribute read, because initView applies both stored strings to the
        // views.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_textview_with_title, this,true);
        ButterKnife.bind(this);

        mTitle.setText(titleText);
        mValue.setText(valueText);
    }

    public void setValueText(String text) {
        // Writes straight to the bound view; valueText keeps the attribute value and is not
        // updated.
        mValue.setText(text);
    }
}
