package annotations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.di.ServiceLocator;
import app.library.repository.SessionStore;
import app.network.RetrofitProvider;
import bookmarks.sync.BookmarkData;
import es.velvitro.eleo.R;
import highlight.Highlight;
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
}
