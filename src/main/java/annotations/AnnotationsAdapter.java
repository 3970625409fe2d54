/*
 * Shows notes and bookmarks in one selectable list whose data and row binding live in the
 * presenter. getItemViewType asks the presenter whether each Highlight is a bookmark, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder lets the presenter fill the
 * row, applies the stored theme and wires click and long-click to the selection logic of
 * SelectableAdapter. applyTheme must run before rows are created, because settings is null until
 * then and is passed to every holder.
 */
package annotations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapters.SelectableAdapter;

import analytics.AnalyticsTracker;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import viewholders.SelectableViewHolder;

import java.util.ArrayList;
import java.util.List;

import highlight.Highlight;

import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

import presenter.AnnotationsPresenter;

import theme.ReaderTheme;

public class AnnotationsAdapter extends SelectableAdapter<SelectableViewHolder> {

    private final AnnotationsPresenter presenter;
    /**
     * Rewritten on every getItemCount call, so it holds the presenter's count from the latest
     * query.
     */
    int itemCount = 0;
    /**
     * Set by the base class through setSelectedIndex and handed to each holder on bind.
     */
    private int selectedIndex = 0;
    private ReaderTheme settings;

    public AnnotationsAdapter(AnnotationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onBindViewHolder(final SelectableViewHolder holder, int position) {

        // onCreateViewHolder decides the holder types, so any holder that is not an
        // AnnotationViewHolder is cast to BookmarkViewHolder.
        if(holder instanceof AnnotationViewHolder){
            presenter.bindAnnotation((AnnotationViewHolder) holder, position);
            ((AnnotationViewHolder) holder).updateTheme(settings);
        }else{
            presenter.bindBookmark((BookmarkViewHolder) holder, position);
            ((BookmarkViewHolder) holder).updateTheme(settings);
        }
        // Listeners are set on every bind because holders are recycled across positions.
        holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder, view));
        holder.itemView.setOnClickListener(view -> onRowClick(view));
        holder.applySelection(selectedIndex);
    }

    private boolean onItemLongClick(SelectableViewHolder holder, View view) {
        startSelection(holder.itemView, R.plurals.STRING_PLURAL_TITLE);
        return false;
    }

    private void onRowClick(View view) {
        toggleSelection(view, R.plurals.STRING_PLURAL_TITLE);
    }

    @Override protected void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    /**
     * Objects that are not Highlight are dropped before the presenter receives the list.
     */
    @Override protected void updateItems(List<Object> subitems) {
        List<Highlight> list = new ArrayList<>();
        for (Object ann : subitems) {
            if (ann instanceof Highlight) list.add((Highlight) ann);
        }
        presenter.updateItems(list);
    }

    @Override protected void onItemsCleared(List<Object> subitems) { }

    @Override public int getItemCount() {
        itemCount = presenter.getItemCount();
        return itemCount;
    }

    @Override public SelectableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.annotations_list_item, parent, false);
            return new AnnotationViewHolder(view, presenter, settings);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bookmarks_list_item, parent, false);
            return new BookmarkViewHolder(view, settings);
        }
    }

    public void showEmpty() {
        updateTitle(R.plurals.STRING_PLURAL_TITLE);
    }

    @Override protected void goToChapter(View view) {
        Highlight highlight = (Highlight) view.getTag();
        // The row's tag holds its Highlight; an untagged row does nothing and logs no event.
        if(highlight != null) {
            ServiceLocator.get(AnalyticsTracker.class).trackEvent(highlight.isBookmark() ? "EVENT_READER_GO_TO_CHAPTER_FROM_BOOKMARK" : "EVENT_READER_GO_TO_CHAPTER_FROM_NOTE");
            presenter.goToChapter(highlight);
        }
    }

    /**
     * New items go in at the top, and the method locks on this adapter.
     */
    public synchronized void addItems(List<Highlight> items) {
        insertItems(0, items);
    }

    public void applyTheme(ReaderTheme theme, Context context) {

        // Stored first so the refresh below rebinds rows with the new theme. Color.parseColor
        // throws IllegalArgumentException for an unparseable color string.
        settings = theme;
        setHeaderColor(Color.parseColor(theme.getHeaderColor(context)));
        setFooterColor(Color.parseColor(theme.getFooterColor(context)));
        setControllerColor(Color.parseColor(theme.getControllerColor(context)));
        refresh();

    }

    /**
     * Throws ClassCastException if a presenter item is not a Highlight.
     */
    @Override public int getItemViewType(int position) {
        return ((Highlight) presenter.getItems().get(position)).isBookmark() ? 1 : 0;
    } // 0, notas, 1 marcapaginas

}
