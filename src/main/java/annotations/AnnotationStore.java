package annotations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.di.ServiceLocator;
import app.library.repository.SessionStore;
import app.network.RetrofitProvider;
import books.BookStore;
import bookmarks.sync.BookmarkData;
import es.velvitro.eleo.R;
import highlight.Highlight;
import highlight.HighlightColor;
import velvitro.reader.reader.annotations.model.network.AnnotationReaderService;

/**
 * The member's marks in a book (highlights, notes and bookmarks) as the library's annotations
 * service keeps them: read per book, written, edited and removed there, so that they come back
 * on any device and after the book is opened again.
 */
public class AnnotationStore {

    private final AnnotationReaderService service;

    public AnnotationStore(Context context) {
        service = RetrofitProvider.getInstance().createRetrofit(context.getString(R.string.BASE_URL))
                .create(AnnotationReaderService.class);
    }

    /** The marks kept for the book, in the order the service keeps them; none when it cannot be reached. */
    public List<Highlight> getHighlights(String bookId) {
        SessionStore session = ServiceLocator.lazy(SessionStore.class).getValue();
        List<Highlight> marks = new ArrayList<>();
        try {
            List<BookmarkData> kept = service.getAnnotations(session.getCurrentLibrary().getClientId(), session.getUserId(), bookId)
                    .toBlocking().first();
            for (BookmarkData data : kept) marks.add(data.toHighlight());
        } catch (RuntimeException unreachable) {
            // no marks to show
        }
        return marks;
    }

    /** Keeps a new mark; the one kept (with the id the service gave it). */
    public Highlight add(Highlight highlight) {
        return service.postAnnotation(new BookmarkData(highlight)).toBlocking().first().toHighlight();
    }

    /** The mark with its note changed. */
    public Highlight updateNote(Highlight highlight, String note) {
        Highlight edited = new Highlight(highlight.getId(), highlight.getBookId(), highlight.getIdRef(), highlight.getLocationCfi(),
                highlight.getSelectedText(), note, highlight.getColor(), highlight.getBookmark(), highlight.getCreateDate(),
                highlight.getProgress());
        return service.putAnnotation(highlight.getId(), new BookmarkData(edited)).toBlocking().first().toHighlight();
    }

    public void delete(Highlight highlight) {
        service.deleteAnnotation(highlight.getId()).toBlocking().first();
    }

    /** The highlights and notes kept in one chapter (spine item) of the book. */
    public List<Highlight> getHighlights(String bookId, String idRef) {
        List<Highlight> inChapter = new ArrayList<>();
        for (Highlight mark : getHighlights(bookId)) {
            if (!mark.isBookmark() && idRef != null && idRef.equals(mark.getIdRef())) inChapter.add(mark);
        }
        return inChapter;
    }

    /** Whether the page (the chapter and the location in it) holds a bookmark. */
    public boolean isBookmarked(String bookId, String idRef, String cfi, String title) {
        return findBookmark(bookId, idRef, cfi) != null;
    }

    public void addBookmark(String bookId, String cfi, String idRef) {
        add(new Highlight(null, bookId, idRef, cfi, "", "", HighlightColor.HIGHLIGHT_YELLOW.getName(), true,
                System.currentTimeMillis(), progressOf(bookId)));
    }

    public void removeBookmark(String bookId, String idRef, String cfi, String title) {
        Highlight bookmark = findBookmark(bookId, idRef, cfi);
        if (bookmark != null) delete(bookmark);
    }

    /** Writes the note on the highlight of the text. */
    public void saveNote(String bookId, String selectedText, String note) {
        Highlight mark = findByText(bookId, selectedText);
        if (mark != null) updateNote(mark, note);
    }

    /** The colour the text is highlighted in (yellow when it has none). */
    public HighlightColor findHighlight(String bookId, String selectedText) {
        Highlight mark = findByText(bookId, selectedText);
        return HighlightColor.fromName(mark == null ? null : mark.getColor());
    }

    /**
     * Edits (the note) or deletes the highlight of the text in the chapter; one the library does not keep yet is kept,
     * with the note. The text is the highlight as the page answers for it (a JSON object {id, type, cfi, text}: its
     * colour, where it stands and the text) or the text itself.
     */
    public void updateHighlight(String bookId, String idRef, String selectedText, boolean updated, boolean deleted, String note) {
        JSONObject shown = fromPage(selectedText);
        if (shown != null) selectedText = shown.optString("text");
        Highlight mark = findByText(bookId, selectedText);
        if (mark == null && shown != null && !deleted) {
            add(new Highlight(null, bookId, idRef, shown.optString("cfi"), selectedText, note, shown.optString("type"), false,
                    System.currentTimeMillis(), progressOf(bookId)));
        }
        if (mark == null) return;
        if (deleted) {
            delete(mark);
        } else if (updated) {
            updateNote(mark, note);
        }
    }

    /** The note written on the highlight of the text. */
    public String getHighlightText(String bookId, String selectedText) {
        Highlight mark = findByText(bookId, selectedText);
        return mark == null ? "" : mark.getNotes();
    }

    /** Where in the book the highlight of the text stands (its CFI). */
    public String getHighlightLocation(String bookId, String selectedText) {
        Highlight mark = findByText(bookId, selectedText);
        return mark == null ? "" : mark.getLocationCfi();
    }

    private static JSONObject fromPage(String highlight) {
        try {
            return new JSONObject(highlight);
        } catch (JSONException | NullPointerException notAnObject) {
            return null;
        }
    }

    /** How far through the book (a percentage) the member reads: the reading position the reader keeps for the page shown. */
    private static double progressOf(String bookId) {
        records.ChapterInfo position = new BookStore().getChapter(bookId);
        return position == null ? 0 : position.getProgress();
    }

    private Highlight findByText(String bookId, String selectedText) {
        for (Highlight mark : getHighlights(bookId)) {
            if (!mark.isBookmark() && selectedText != null && selectedText.equals(mark.getSelectedText())) return mark;
        }
        return null;
    }

    private Highlight findBookmark(String bookId, String idRef, String cfi) {
        for (Highlight mark : getHighlights(bookId)) {
            if (mark.isBookmark() && String.valueOf(idRef).equals(mark.getIdRef()) && String.valueOf(cfi).equals(mark.getLocationCfi())) {
                return mark;
            }
        }
        return null;
    }
}
