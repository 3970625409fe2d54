/*
 * Turns a ChapterInfo's TocItem list into TextView rows for a BaseAdapter; setChapterInfo and
 * setReaderTheme each call notifyDataSetChanged so the list redraws, and getView sets text, indent
 * and colour again on every call, reused rows included.
 */
package navigationlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.eleo.R;
import theme.ReaderTheme;
import toc.ChapterInfo;
import toc.TocItem;

/** The rows of the table of contents: each entry's title, indented by its depth, in the reader's theme colours. */
public class NavigationListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so the list shows no rows before setChapterInfo is called.
     */
    private List<TocItem> items = new ArrayList<>();
    private ReaderTheme theme;

    public NavigationListAdapter(Context context) {
        this.context = context;
    }

    public void setChapterInfo(ChapterInfo chapterInfo) {
        items = chapterInfo.getItems();
        notifyDataSetChanged();
    }

    public void setReaderTheme(ReaderTheme theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TocItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of list_item_row must be a TextView or this cast throws ClassCastException.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_row, parent, false));
        TocItem item = items.get(position);
        row.setText(item.getTitle());
        // Indent is the top padding times the depth, with depths below 1 counted as 1: top padding
        // 8 and level 3 give left padding 24, level 0 gives 8.
        int indent = row.getPaddingTop() * Math.max(1, item.getLevel());
        row.setPadding(indent, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        // With no theme set, the colour is left untouched, including on a reused row.
        if (theme != null) row.setTextColor(Color.parseColor(theme.getTextColor(context)));
        return row;
    }
}
