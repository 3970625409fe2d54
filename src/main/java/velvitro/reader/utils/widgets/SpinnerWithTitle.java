/*
 * Pairs a title text view with an AppCompatSpinner from an inflated layout. The title comes from
 * the titleText XML attribute, which is read in the constructor and applied once initView has
 * inflated and bound the views. Later, setTitleText replaces the title from a string resource and
 * hides the title when that text is empty. The other public methods forward adapter, listener,
 * selection and count calls straight to the inner spinner.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;


import es.velvitro.eleo.R;

public class SpinnerWithTitle extends LinearLayout {

    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;

    @BindView(R.id.title)
    AppCompatTextView mTitle;
    /**
     * Holds the attribute value only between the constructor and initView, since mTitle does not
     * exist until binding.
     */
    private String titleText;

    private Drawable spinnerBackground;


    public SpinnerWithTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The title attribute is null when it is absent,
        // and then the title is set to null text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerWithTitle);
        try {
            titleText = a.getString(R.styleable.SpinnerWithTitle_titleText);
        } finally {
            a.recycle();
        }

        // Must come after the attribute read, because initView applies titleText to the title
        // view.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_spinner_with_title, this,true);
        ButterKnife.bind(this);
        // Captures the spinner's background as inflated from the layout, before any caller can
        // change it.
        spinnerBackground = mSpinner.getBackground();

        // Visibility is left as the layout sets it here; only setTitleText toggles it.
        mTitle.setText(titleText);

    }

    public Adapter getAdapter() {
        return mSpinner.getAdapter();
    }

    public int getCount(){
        return mSpinner.getCount();
    }

    /**
     * Takes a BaseAdapter, while getAdapter hands back whatever the spinner holds, typed as
     * Adapter.
     */
    public void setAdapter(BaseAdapter mAdapter) {
        mSpinner.setAdapter(mAdapter);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener){
        mSpinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position){
        mSpinner.setSelection(position);
    }

    public void setTitleText(int id) {
        mTitle.setText(id);
        // Visibility follows the resolved text: an empty string resource gives GONE, so the title
        // takes no space, and any other text gives VISIBLE.
        mTitle.setVisibility(mTitle.getText().toString().isEmpty() ? GONE : VISIBLE);
    }
}
