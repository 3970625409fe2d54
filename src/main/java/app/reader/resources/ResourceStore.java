package app.reader.resources;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reader.book.BookRecord;
import app.reader.book.ChapterInfo;
import app.reader.book.SpineItem;
import app.toc.BookFormat;
import books.BookStore;
import velvitro.reader.utils.network.download.Download;

/**
 * The reader's view of the books on this device (books.BookStore): a book as the reader opens it,
 * where the member stands in it, the chapters stored for it, and the chapters of a streamed book
 * fetched one by one (through download.ResourceStore, into the app's download folder).
 */
public class ResourceStore {

    private static final Map<String, Download> RUNNING = new HashMap<>();
    private static final Map<String, Integer> PAGE_COUNTS = new HashMap<>();

    private final BookStore books = new BookStore();
    private final download.ResourceStore files;

    public ResourceStore(Context context) {
        files = new download.ResourceStore(context);
    }

    /** The book kept under the id, as the reader opens it; null when the device has none. */
    public BookRecord findBook(String bookId) {
        books.BookRecord record = books.getBookById(bookId);
        if (record == null) return null;
        BookFormat layout = record.getFormat() == null ? null
                : record.isSecondary() ? BookFormat.PDF : BookFormat.EPUB;
        return new BookRecord(record.getBookId(), "", record.getResourceId(), record.getFilePath(), layout, null);
    }

    /** Where the member stands in the book; null before it was first read. */
    public ChapterInfo findChapterInfo(String bookId) {
        records.ChapterInfo chapter = books.getChapter(bookId);
        if (chapter == null) return null;
        return new ChapterInfo(bookId, chapter.getIdRef(), chapter.getLocation(), chapter.getProgress());
    }

    /** The chapters kept for the book (each stream of a streamed book). */
    public List<SpineItem> listChapters(String bookId) {
        List<SpineItem> chapters = new ArrayList<>();
        for (records.SpineItem track : books.getTracks(bookId)) {
            SpineItem chapter = new SpineItem(track.getStreamId(), track.getStreamId(), "", 1);
            synchronized (PAGE_COUNTS) {
                Integer pages = PAGE_COUNTS.get(track.getStreamId());
                if (pages != null) chapter.setPageCount(pages);
            }
            chapters.add(chapter);
        }
        return chapters;
    }

    /** The chapter's download, running or done; null when it was never asked for. */
    public Download findDownload(String bookId, String chapterRef) {
        synchronized (RUNNING) {
            Download running = RUNNING.get(bookId + chapterRef);
            if (running != null) return running;
        }
        File file = files.getDownloadedFile(bookId, chapterRef);
        return file == null ? null : new Download(chapterRef, file);
    }

    /** Fetches the chapter of the book; the listener hears its start and its end. */
    public void startDownload(String bookId, String chapterRef, DownloadListener listener) {
        Download download = new Download(chapterRef, null);
        synchronized (RUNNING) {
            RUNNING.put(bookId + chapterRef, download);
        }
        listener.onStart(chapterRef);
        files.downloadBookFile(bookId, chapterRef, new listeners.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                download.setProgress(progress, 100);
            }

            @Override
            public void onSuccess(String filePath) {
            }

            @Override
            public void onFailure(String message) {
                synchronized (RUNNING) {
                    RUNNING.remove(bookId + chapterRef);
                }
                listener.onError(download);
            }

            @Override
            public void onFinished(String filePath) {
                if (filePath == null || filePath.isEmpty()) return;
                synchronized (RUNNING) {
                    RUNNING.remove(bookId + chapterRef);
                }
                listener.onFinish(chapterRef);
            }
        });
    }

    /** Keeps where the member stands in the book, and sends it to the library when asked. */
    public void storeReadingPosition(ChapterInfo position, boolean sync) {
        records.ChapterInfo kept = new records.ChapterInfo(position.getBookId(), position.getLocation(), (float) position.getProgress());
        kept.setIdRef(position.getIdRef());
        files.saveBook(kept, sync);
    }

    /** Keeps the page count found for a chapter; the chapters listed later carry it. */
    public void updateSpineItem(SpineItem chapter) {
        synchronized (PAGE_COUNTS) {
            PAGE_COUNTS.put(chapter.getId(), chapter.getPageCount());
        }
    }

    /** The chapter's file fetched for a streamed book; null until it is on the device. */
    public File getChapterFile(String bookId, String chapterRef) {
        return files.getDownloadedFile(bookId, chapterRef);
    }
}
