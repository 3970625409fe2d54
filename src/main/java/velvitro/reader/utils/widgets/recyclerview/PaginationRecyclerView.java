package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for lists loaded page by page. Once it shows its last row, it asks its adapter (an
 * ItemMoveListener) for the next page. It keeps the pagination state (the last page asked for);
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

    /**
     * Adapters of a paged list: told the page to load next (counted from INITIAL_PAGE) and the
     * number of rows already shown, where that page goes.
     */
    public interface ItemMoveListener {
        void onItemMove(int page, int offset);
    }

    private int paginationState = INITIAL_STATE;

    public PaginationRecyclerView(Context context) {
        super(context);
        addOnScrollListener(pager);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(pager);
    }

    public PaginationRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(pager);
    }

    /**
     * Called on each scroll and after each layout: with the last row shown, the page after the rows
     * the adapter holds is asked for, once (the screen loads the first page itself; a page that
     * brought nothing new asks no further).
     */
    private final OnScrollListener pager = new OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            Adapter<?> adapter = getAdapter();
            if (!(adapter instanceof ItemMoveListener) || !(getLayoutManager() instanceof LinearLayoutManager)) return;
            int count = adapter.getItemCount();
            int page = count / PAGE_SIZE + INITIAL_PAGE;
            if (page > Math.max(paginationState, INITIAL_PAGE)
                    && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= count - 1) {
                paginationState = page;
                ((ItemMoveListener) adapter).onItemMove(page, count);
            }
        }
    };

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
