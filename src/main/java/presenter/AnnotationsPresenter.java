package presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import annotations.AnnotationStore;
import annotations.AnnotationsAdapter;
import app.reader.book.SpineItem;
import app.reader.loader.SearchProvider;
import app.toc.BookFormat;
import callbacks.AnnotationActionListener;
import contract.AnnotationsView;
import highlight.Highlight;
import highlight.HighlightColor;
import host.ReaderHost;
import scheduling.AppSchedulers;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

/**
 * The open book's bookmarks (filter 0) or notes and highlights (filter 1), as the library's
 * annotations service keeps them: listed newest first with the chapter each is in, opened at its
 * place in the book when tapped, its note edited, removed one by one or as a selection.
 */
public class AnnotationsPresenter implements AnnotationActionListener {

    private final ReaderHost host;
    private final AnnotationsView view;
    private final AnnotationStore store;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private AnnotationsAdapter adapter;
    private int savedPosition;
    private int filterType;
    /** The last listing asked for; an answer to an earlier one (older than a removal) comes too late to show. */
    private int loads;

    public AnnotationsPresenter(ReaderHost host, AnnotationsView view, Context context) {
        this.host = host;
        this.view = view;
        this.store = new AnnotationStore(context);
    }

    /** The list's one adapter. */
    public AnnotationsAdapter createAdapter(boolean selectionEnabled) {
        if (adapter == null) {
            adapter = new AnnotationsAdapter(this);
            adapter.setSelectionEnabled(selectionEnabled);
        }
        return adapter;
    }

    public List<Object> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public BookFormat getBookFormat() {
        return host.getBookType();
    }

    /** Fetches the book's marks of the kind the filter names, off the main thread, and shows them. */
    public void loadAnnotations(int filterType) {
        this.filterType = filterType;
        int load = ++loads;
        String bookId = host.getPresenter().getBookId();
        AppSchedulers.background().createWorker().schedule(() -> {
            List<Highlight> kept = store.getHighlights(bookId);
            List<Object> shown = new ArrayList<>();
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).isBookmark() == (filterType != 1)) shown.add(kept.get(i));
            }
            main.post(() -> {
                if (load == loads) show(shown);
            });
        });
    }

    private void show(List<Object> shown) {
        items.clear();
        items.addAll(shown);
        if (adapter != null) adapter.refresh();
        if (items.isEmpty()) view.showEmptyState();
        else view.hideEmptyState();
    }

    private String chapterOf(Highlight highlight) {
        SearchProvider loader = host.getPresenter().getLoader();
        if (loader != null) {
            for (SpineItem item : loader.getSpine()) {
                if (item.getIdRef().equals(highlight.getIdRef())) return item.getTitle();
            }
        }
        return "";
    }

    public void bindAnnotation(AnnotationViewHolder holder, int position) {
        Highlight highlight = (Highlight) items.get(position);
        holder.itemView.setTag(highlight);
        holder.setActionListener(this);
        holder.setMarkIcon(false, HighlightColor.fromName(highlight.getColor()));
        holder.setChapter(chapterOf(highlight));
        holder.setSelectedText(highlight.getSelectedText());
        holder.setNote(highlight.getNotes());
        holder.setPageProgress(highlight.getProgress());
    }

    public void bindBookmark(BookmarkViewHolder holder, int position) {
        Highlight highlight = (Highlight) items.get(position);
        holder.itemView.setTag(highlight);
        holder.setChapter(chapterOf(highlight));
        holder.setPageProgress(highlight.getProgress());
    }

    /** Opens the book at the mark. */
    public void goToChapter(Highlight highlight) {
        savedPosition = items.indexOf(highlight);
        host.openPage(highlight.getIdRef(), highlight.getLocationCfi());
    }

    /** Brings the list back to the mark last opened. */
    public void restorePosition() {
        if (adapter != null && savedPosition >= 0 && savedPosition < items.size()) adapter.scrollToPosition(savedPosition);
    }

    /** Removes the mark chosen in its options; the list then shows what the library keeps. */
    public void updateAnnotation(int position, Highlight highlight) {
        remove(listOf(highlight));
    }

    /** Removes the marks selected in the list. */
    public void updateItems(List<Highlight> selected) {
        remove(selected);
    }

    private static List<Highlight> listOf(Highlight highlight) {
        List<Highlight> one = new ArrayList<>();
        if (highlight != null) one.add(highlight);
        return one;
    }

    private void remove(List<Highlight> marks) {
        AppSchedulers.background().createWorker().schedule(() -> {
            for (Highlight mark : marks) store.delete(mark);
            main.post(() -> loadAnnotations(filterType));
        });
    }

    /** Keeps the mark's note as written. */
    public void saveNote(int position, Highlight highlight, String note) {
        if (highlight == null) return;
        AppSchedulers.background().createWorker().schedule(() -> {
            Highlight edited = store.updateNote(highlight, note);
            main.post(() -> {
                int at = items.indexOf(highlight);
                if (at >= 0) items.set(at, edited);
                if (adapter != null) adapter.refresh();
            });
        });
    }

    @Override
    public void onRemoveNote(int position, Highlight highlight) {
        updateAnnotation(position, highlight);
    }

    @Override
    public void onSaveNote(int position, Highlight highlight, String note) {
        saveNote(position, highlight, note);
    }

    @Override
    public void onMenuClick(android.view.View anchor, int position, Highlight highlight) {
        view.onItemLongClick(anchor, position, highlight);
    }
}
