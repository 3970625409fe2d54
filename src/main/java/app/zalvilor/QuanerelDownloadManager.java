/*
 * Prepares a licensed audiobook for playback and tracks listening progress. downloadBook gets the
 * audio engine ready, first with the user's saved session id and otherwise with a freshly
 * requested session. It reports the outcome to a LoadListener and, on success, sums chapter
 * durations into totalDuration. The progress methods turn a chapter and position into a percentage
 * of that total for analytics or the progress cache. The getters read the saved chapter and
 * position to resume from.
 */
package app.zalvilor;

import audiobooks.BookInfo;
import audiobooks.ChapterItem;
import audiobooks.LicenseRequest;

import downloads.BookDownloadInfo;
import downloads.BookRepository;

import app.library.repository.SessionStore;
import app.reader.storage.StorageDirs;

import android.content.Context;

import sessions.DownloadRequest;
import progress.ProgressCache;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.LogLevel;

import java.util.concurrent.Callable;

import velvitro.reader.quanerel.model.network.QuanerelClient;

import rx.e_2;

import settings.AppSettings;

import records.BookRecord;
import records.BookStore;
import records.ChapterInfo;

import analytics.AnalyticsTracker;

public class QuanerelDownloadManager {

    private final BookRepository bookRepository;

    private final ProgressCache progressCache;
    private final QuanerelClient quanerelApi;
    private final SessionStore userData;
    private final AnalyticsTracker analyticsTracker;

    /**
     * Set by downloadBook; while it is null, the progress and duration methods return without
     * doing anything.
     */
    private BookDownloadInfo currentBook;
    /**
     * Sum of currentBook's chapter durations, refreshed only after a successful downloadBook; it
     * is the divisor for every progress percentage.
     */
    private double totalDuration;

    private final String currentSessionId = "";

    public QuanerelDownloadManager() {
        this.userData = (SessionStore) org.koin.java.KoinJavaComponent.inject(SessionStore.class).getValue();
        this.quanerelApi = new QuanerelClient();
        this.bookRepository = new BookRepository();
        this.progressCache = new ProgressCache();
        this.analyticsTracker = new AnalyticsTracker(org.koin.java.KoinJavaComponent.get(Context.class));
    }

    private void updateTotalDuration() {
        if (currentBook == null) {
            return;
        }
        totalDuration = 0.0;
        for (ChapterItem chapter : currentBook.getBookInfo().getChapters()) {
            totalDuration += chapter.getDuration();
        }
    }

    /**
     * Accepts a saved one-based chapter whose zero-based index is at most the chapter count, so an
     * index equal to the size passes. getChapterId and getChapterOffset clamp to size - 1 before
     * indexing. Example: a saved "3" with 2 chapters gives 2 <= 2, which is valid.
     */
    private boolean hasValidChapter(BookInfo velvitroBook) {
        ChapterInfo quanerelBook = findLicenseInfo(velvitroBook);
        boolean hasValidChapter = false;
        if (quanerelBook != null) {
            int indexChapter = Integer.parseInt(quanerelBook.getChapter());
            hasValidChapter = (indexChapter - 1) <= velvitroBook.getChapters().size();
        }
        return hasValidChapter;
    }

    /**
     * Follows the record id to the stored download, then to its BookRecord, then to chapter info
     * by book id or, failing that, by the resource's metadata id. It yields null at any missing
     * link, or when the saved chapter string is null or empty.
     */
    private ChapterInfo findLicenseInfo(BookInfo velvitroBook) {
        ChapterInfo quanerelBook = null;
        final BookDownloadInfo storedBook = bookRepository.findByRecordId(velvitroBook.getLicense().getRecordId());
        if (storedBook != null) {
            BookRecord bookRecord = new BookStore().findRecord(storedBook.getBookId());
            if (bookRecord != null) {
                BookStore bookStore = new BookStore();
                quanerelBook = bookStore.findChapterInfo(bookRecord.getBookId());
                if (quanerelBook == null) quanerelBook = bookStore.findChapterInfo(bookRecord.getResource().getMetadata().getId());
                if (quanerelBook == null) {
                    return null;
                }
                if (quanerelBook.getChapter() == null || quanerelBook.getChapter().isEmpty()) {
                    return null;
                }
            }
        }
        return quanerelBook;
    }

    /**
     * Adds the full durations of the chapters before the one numbered chapterIndex, then the
     * position times 1000. Example: chapters numbered 0 to 2 lasting 60000 each (total 180000),
     * position 30 in chapter 1, gives (60000 + 30000) / 180000 * 100 = 50. If totalDuration is
     * still 0, the double division yields NaN or Infinity rather than throwing.
     */
    private double calculateProgress(long currentPosition, int chapterIndex) {
        double currentDuration = 0;
        for (ChapterItem currentChapter : currentBook.getBookInfo().getChapters()) {
            if (currentChapter.getNumber() == chapterIndex) {
                currentDuration += currentPosition * 1000L;
                break;
            }
            currentDuration += currentChapter.getDuration();
        }
        return (currentDuration / totalDuration) * 100;
    }

    private e_2<Boolean> initializeEngine(String userId, final String sessionId) {
        // Returns false for a null or empty session id. Returns true without initializing again
        // when the engine already runs this session id, compared without regard to case.
        return e_2.u(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Context context = org.koin.java.KoinJavaComponent.get(Context.class);

                if (sessionId == null || sessionId.isEmpty()) {
                    return false;
                }
                final AudioEngine.Companion engine = AudioEngine.Companion;
                if (engine.initialized() && (engine.getInstance().sessionId().equalsIgnoreCase(sessionId))) {
                    return true;
                }

                engine.init(context, sessionId, LogLevel.VERBOSE);
                engine.getInstance().getDownloadEngine()
                    .setDownloadRoot(StorageDirs.getDownloadDir().getAbsolutePath());
                final boolean initialized = engine.initialized();
                // The session id is saved only when initialization succeeded; otherwise an empty
                // string is stored. The next downloadBook then gets false from the empty-id check
                // and requests a new session.
                userData.saveQuanerelSessionId(userId, (initialized) ? sessionId : "");

                return initialized;
            }
        });
    }

    private void reportStartProgress() {
        userData.saveSessionState(String.valueOf(AppSettings.getInstance(null).getStartValue()));
    }

    private void reportEndProgress() {
        userData.saveSessionState(String.valueOf(AppSettings.getInstance(null).getEndValue()));
    }

    /**
     * Fallback for a failed session request: asks for a session again for the same user, with
     * reportEndProgress attached.
     */
    private rx.i_2 onInitError(LicenseRequest bookLicense, Throwable throwable) {
        return quanerelApi.requestSession(bookLicense.getUserId()).d(() -> reportEndProgress());
    }

    private e_2 initializeEngineFor(LicenseRequest bookLicense, DownloadRequest session) {
        return initializeEngine(bookLicense.getUserId(), session.sessionId);
    }

    /**
     * notDownloaded carries initializeEngine's result. true passes straight through as success.
     * false requests a fresh session, records the start value, and initializes the engine with the
     * session id that comes back.
     */
    private e_2 downloadIfNeeded(LicenseRequest bookLicense, final Boolean notDownloaded) {
        return (notDownloaded) ? e_2.v(true)
            : quanerelApi
                .requestSession(bookLicense.getUserId())
                .d(() -> reportStartProgress())
                .l((err) -> onInitError(bookLicense, err))
                .v()
                .n((credentials) -> initializeEngineFor(bookLicense, credentials));
    }

    /**
     * A false result reaches the listener as onError with an empty message; on success,
     * totalDuration is recomputed before onSuccess.
     */
    private void notifyResult(LoadListener downloadListener, Boolean success) {
        if (downloadListener != null) {
            if (success) {
                updateTotalDuration();
                downloadListener.onSuccess();
            } else {
                downloadListener.onError("");
            }
        }
    }

    private static void notifyError(LoadListener downloadListener, Throwable throwable) {
        if (downloadListener != null) {
            downloadListener.onError(throwable.getMessage());
        }
    }

    public void updateChapterProgress(int chapterId, int currentPosition, String chapterTitle) {
        if (currentBook == null) {
            return;
        }
        analyticsTracker.trackChapterProgress(
            currentBook.getBookId(),
            currentBook.getTitle(),
            chapterTitle,
            calculateProgress(currentPosition, chapterId - 1),
            true);
    }

    public BookInfo getBookInfo(String recordId) {
        // findByRecordId can return null, as findLicenseInfo allows for; here that throws
        // NullPointerException.
        return bookRepository.findByRecordId(recordId).getBookInfo();
    }

    public int getCurrentChapterIndex(BookInfo velvitroBook) {
        ChapterInfo quanerelBook = findLicenseInfo(velvitroBook);
        // Without a valid saved chapter this falls back to the first chapter's number, and it
        // throws if the chapter list is empty.
        return hasValidChapter(velvitroBook) ? Integer.parseInt(quanerelBook.getChapter()) - 1 :
            velvitroBook.getChapters().get(0).getNumber();
    }

    public int getChapterId(BookInfo velvitroBook) {
        ChapterInfo quanerelBook = findLicenseInfo(velvitroBook);
        // Example: a saved "5" with 3 chapters is invalid (4 > 3) and gives the first chapter's
        // number. A saved "4" is valid (3 <= 3), and min(3, 2) picks the last chapter.
        return hasValidChapter(velvitroBook) ?
            velvitroBook.getChapters().get(Math.min(Integer.parseInt(quanerelBook.getChapter()) - 1,
                velvitroBook.getChapters().size() - 1)).getNumber() :
            velvitroBook.getChapters().get(0).getNumber();
    }

    public int getChapterOffset(BookInfo velvitroBook) {
        if (velvitroBook.getChapters().isEmpty()) {
            return 0;
        }
        ChapterInfo quanerelBook = findLicenseInfo(velvitroBook);
        if (quanerelBook == null || !hasValidChapter(velvitroBook)) {
            return velvitroBook.getChapters().get(0).getOffset();
        }
        int indexChapter = Integer.parseInt(quanerelBook.getChapter()) - 1;
        if (indexChapter >= velvitroBook.getChapters().size()) {
            indexChapter = velvitroBook.getChapters().size() - 1;
        }
        return velvitroBook.getChapters().get(indexChapter).getOffset();
    }

    public int getCurrentPositionMillis(BookInfo velvitroBook) {
        ChapterInfo quanerelBook = findLicenseInfo(velvitroBook);
        // The saved position is parsed as a whole number and multiplied by 1000; the result is 0
        // when there is no valid saved chapter.
        return (hasValidChapter(velvitroBook)) ? Integer.parseInt(quanerelBook.getPosition()) * 1000 : 0;
    }

    public void saveChapterProgress(int chapterId, int currentPosition) {
        if (currentBook == null) {
            return;
        }
        progressCache.saveProgress(
            currentBook.getBookInfo().getId(),
            String.valueOf(chapterId),
            currentPosition,
            calculateProgress(currentPosition, chapterId - 1));
    }

    /**
     * Returns without notifying the listener when the book has no license. currentBook is replaced
     * before the chain runs, so progress calls made in between use the new book with the old
     * totalDuration.
     */
    public void downloadBook(BookInfo book, LoadListener downloadListener) {
        LicenseRequest bookLicense = book.getLicense();
        if (bookLicense == null) {
            return;
        }
        currentBook = bookRepository.findByRecordId(book.getLicense().getRecordId());
        initializeEngine(bookLicense.getUserId(), userData.getQuanerelSessionId(bookLicense.getUserId()))
            .n((needsDownload) -> downloadIfNeeded(bookLicense, needsDownload))
            .A(m20.a_2.c())
            .O((thisDownload) -> notifyResult(downloadListener, thisDownload),
                (err) -> notifyError(downloadListener, err));
    }
}
