/*
 * A popup that lists the font families from FontFamilyAdapter and, when the user lifts a finger
 * over a row, passes that family to ReaderSettingsManager.setFontFamily and closes itself. The
 * list is bound by ButterKnife when the view is inflated, then sized to the summed height of its
 * rows so it shows without scrolling. Opening it through showAtLocation checks the row for the
 * current font family and, after half a second, moves focus and accessibility focus to the list.
 * updateSettings pushes a new theme into the adapter and redraws the rows.
 */
package velvitro.reader.reader.settings.popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Adapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import android.widget.PopupWindow;

import app.reader.contract.ReaderSettingsManager;

import theme.ReaderTheme;

public class FontFamilyWindow extends PopupWindow {

    private final ReaderSettingsManager settingsManager;
    /**
     * Created in setupView and kept for item lookup and theme updates.
     */
    private FontFamilyAdapter adapter;

    @BindView(R.id.list_font_family)
    ListView mListView;

    public FontFamilyWindow(Context context, ReaderSettingsManager settingsManager) {
        super(context);
        this.settingsManager = settingsManager;
        setupView(context);
    }

    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_font_family, null, false);
        ButterKnife.bind(this, view);

        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setElevation(10f);
        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);

        adapter = new FontFamilyAdapter(context);
        mListView.setAdapter(adapter);
        mListView.setOnTouchListener((v, event) -> onListTouch(v, event));
        setListHeightToContent(mListView);
    }

    /**
     * pointToPosition gives -1 (ListView.INVALID_POSITION) when the finger is lifted off every
     * row; that case picks the first family. Returning false leaves the event to the ListView, so
     * scrolling and pressed states keep working.
     */
    private boolean onListTouch(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int itemPosition = mListView.pointToPosition((int) event.getX(), (int) event.getY());

            settingsManager.setFontFamily(adapter.getItem(itemPosition < 0 ? 0 : itemPosition));
            dismiss();
        }
        return false;
    }

    private void focusListForAccessibility(){
        mListView.requestFocus();
        mListView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Measures each row with measure(0, 0), that is, unspecified width and height, adds the
     * heights, then one divider per gap between rows. Example: 6 rows of 48 px with a 1 px divider
     * give 288 + 5 = 293 px. Runs after the adapter is set; with no adapter the height is left
     * unchanged.
     */
    private void setListHeightToContent(ListView listView){
        Adapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;

        for (int pos = 0; pos < listAdapter.getCount(); pos++) {
            // A null convertView makes the adapter inflate a fresh row for each position just for
            // measuring.
            View listItem = listAdapter.getView(pos, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public void updateSettings(ReaderTheme theme){
        if(adapter != null) {
            adapter.setTheme(theme);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y){
        // Delayed so the focus request lands after the popup is on screen.
        mListView.postDelayed(this::focusListForAccessibility, 500);
        // The font family's value is used as the list position to mark as checked.
        mListView.setItemChecked(settingsManager.getReaderSettings().fontFamily.getValue(), true);
        super.showAtLocation(parent, gravity, x, y);
    }
}
