package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists loaded page by page. It keeps the pagination state (the last page loaded);
 * setting it back to the initial state returns the list to its first position.
 */
public class PaginationRecyclerView extends RecyclerView {

    /** The first page a paged request asks for. */
    public static final int INITIAL_PAGE = 1;
    /** Items asked for in each page. */
    public static final int PAGE_SIZE = 20;
    public static final int ITEMS_PER_PAGE = PAGE_SIZE;
    /** No page loaded yet. */
    public static final int INITIAL_STATE = 0;
    public static final int DEFAULT_STATE = INITIAL_STATE;
    public static final int START_POSITION = 0;

    /** Adapters whose rows can be moved from one position to another. */
    public interface ItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

    private int paginationState = INITIAL_STATE;

    public PaginationRecyclerView(Context context) {
        super(context);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getPaginationState() {
        return paginationState;
    }

    public void setPaginationState(int paginationState) {
        this.paginationState = paginationState;
        if (paginationState == INITIAL_STATE) {
            scrollToPosition(START_POSITION);
        }
    }
}
