package layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out the review list (ReviewListFragment) as a linear list.
 */
public class ReviewLayoutManager extends LinearLayoutManager {

    public ReviewLayoutManager(Context context) {
        super(context);
    }

    public ReviewLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
