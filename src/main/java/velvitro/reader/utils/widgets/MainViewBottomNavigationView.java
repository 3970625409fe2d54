package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The main screen's bottom bar: catalogue, search, bookshelf, lists and more, in that order
 * (MainActivity checks the items by position). The items come from the layout's menu.
 */
public class MainViewBottomNavigationView extends BottomNavigationView {

    public MainViewBottomNavigationView(Context context) {
        super(context);
    }

    public MainViewBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
