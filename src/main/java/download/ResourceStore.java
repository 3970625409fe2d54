package download;

import android.content.Context;

import ht.CrashlyticsLogger;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import transfer.DownloadTask;
import transfer.PlaybackStrategy;

import app.library.repository.SessionStore;

import rx.Single;

import books.BookRecord;
import books.BookStore;
import books.ReadingState;
import records.ChapterInfo;
import records.SpineItem;

import app.media.LastMediaServiceFactory;

import network.NetworkRepository;

import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;

import checkout.download.FavoriteEventSubscriber;
import checkout.download.FileDownloadListener;

import events.BookmarkItem;

import listeners.DownloadListener;

import progress.ProgressResponse;

public class ResourceStore {

    /**
     * Keys are the stream ids passed to putDownload. This class never removes entries.
     */
    private final HashMap<String, DownloadTask> downloads = new HashMap<>();
    private final NetworkRepository downloader;
    private final BookStore database;
    private final LastMediaServiceFactory bookmarkApi;
    private final SessionStore settings;
    private String lastQuery = "";

    public ResourceStore(Context context) {
        settings = q10.ServiceLocator.lazy(SessionStore.class).getValue();
        downloader = new NetworkRepository(context);
        database = new BookStore();
        bookmarkApi = new LastMediaServiceFactory();
    }

    /**
     * Agrega una descarga a un mapa de descargas
     *
     * @param streamId    id del archivo
     * @param downloadTask la descarga
     */
    private void putDownload(String streamId, DownloadTask downloadTask) {
        // The first task for a stream id is kept. Later tasks for the same id still start but are
        // not stored.
        if(!this.downloads.containsKey(streamId))
            this.downloads.put(streamId, downloadTask);
    }

    /**
     * retorna nombre de archivo, formateado
     *
     * @param bookId   id del libro
     * @param streamId id del archivo
     * @return fileName
     */
    private String buildFileName(String bookId, String streamId) {
        // The ids are joined without a separator. Example: "ab 1" + "x.mp3" gives "ab_1x_mp3".
        return (bookId + streamId).replace(" ", "_").replace(".", "_");
    }

    private Single deleteBookmark(BookmarkItem bookmark) {
        return bookmarkApi.createService().deleteBookmarkMedia(bookmark.getBookId(), bookmark.getId()).toSingle();
    }

    /**
     * Sincroniza con el servidor remoto la última página leída del libro
     *
     * @param book ChapterInfo
     */
    private void syncProgress(final ChapterInfo book) {
        ProgressResponse progressResponse = new ProgressResponse(book);
        // Nothing is sent when the response built from the chapter has no items.
        if (!progressResponse.getItems().isEmpty()) {
            // The callback passed here stores the returned location locally.
            downloader.postLastReading(progressResponse).subscribe(updatedProgress -> {
                saveProgress(book, updatedProgress);
            });
        }
    }

    /**
     * Guarda la ubicación de la última página leída del libro
     *
     * @param book             ChapterInfo
     * @param progressResponse ProgressResponse con información actualizada
     */
    private void saveProgress(final ChapterInfo book, final ProgressResponse progressResponse) {
        // Reloads the stored chapter so that only its location changes, not other fields of the
        // passed object.
        ChapterInfo bookToSave = database.getChapter(book.getId());
        bookToSave.setLocation(progressResponse.getLocation());
        database.saveChapter(bookToSave);
    }

    private Single postBookmark(BookmarkItem bookmark) {
        return bookmarkApi.createService().postBookmarkMedia(bookmark.getBookId(), bookmark).toSingle();
    }

    private void startDownload(String recordId, String streamId, File destination, String fileUrl, DownloadListener listener) {
        // For a non-network url, no task is registered. The error is logged and the listener gets
        // onFinished with an empty string.
        if (AppUtils.isNetworkUrl(fileUrl)) {
            DownloadTask downloadTask = new DownloadTask(new PlaybackStrategy(listener));
            putDownload(streamId, downloadTask);
            downloadTask.prepare(database.getBookById(recordId), fileUrl, destination, new FileDownloadListener(destination.getAbsolutePath(), listener));
            downloadTask.start();
        } else {
            CrashlyticsLogger.recordError(new Exception("Invalid Url : ".concat(fileUrl)));
            listener.onFinished("");
        }
    }

    public void updateTrack(SpineItem track) {
        database.updateTrack(track);
    }

    public void saveTracks(List<SpineItem> items) {
        database.saveTracks(items);
    }

    /**
     * Guarda el libro con la ubicación (última página leída)
     *
     * @param book           ChapterInfo a guardar
     * @param sendToEndpoint Booleano indicando si se sincroniza con el servidor remoto
     */
    public void saveBook(ChapterInfo book, Boolean sendToEndpoint) {
        database.saveChapter(book);
        // sendToEndpoint is unboxed here, so it must not be null.
        if (sendToEndpoint)
            syncProgress(book);
    }

    public void deleteBookmarks(final List<BookmarkItem> bookmarkItems) {
        rx.Observable.from(bookmarkItems)
                .flatMapSingle(bookmark -> deleteBookmark(bookmark))
                .subscribe(new FavoriteEventSubscriber(false));
    }

    public void downloadBook(final BookRecord bookRecord, final String streamId, final DownloadListener listener) {
        // True when no entry exists for streamId or that entry is not finished. A finished entry
        // skips the download.
        Boolean isDownloading = !downloads.containsKey(streamId) || downloads.containsKey(streamId) && !downloads.get(streamId).isFinished();
        if (isDownloading) {
            // Appends with '&', so the stored url is expected to already carry a query. Example:
            // "...?id=7" becomes "...?id=7&streamId=s1".
            final String newUrl = bookRecord.getUrl() + "&streamId=" + streamId;
            // Uses the same name as getDownloadedFile, so that method finds this file later.
            final String fullFilePath = StorageDirs.getDownloadDir().getAbsolutePath() + File.separator + buildFileName(bookRecord.getBookId(), streamId);
            final File destinationFile = new File(fullFilePath);
            startDownload(bookRecord.getBookId(), streamId, destinationFile, newUrl, listener);
        }
    }

    public List<BookRecord> getDownloadedBooks() {
        return database.getBooks();
    }

    public ChapterInfo getBook(String bookId) {
        return database.getChapter(bookId);
    }

    public BookRecord getAudioBook(String bookId) {
        return database.getAudioRecord(bookId);
    }

    public BookRecord findBook(String bookId) {
        return database.getBookById(bookId);
    }

    public HashMap<String, DownloadTask> getDownloads() {
        return downloads;
    }

    public void downloadBookFile(String bookId, String streamId, final DownloadListener listener) {
        final BookRecord bookRecord = database.getBookById(bookId);
        // An unknown book id does nothing, and the listener is never called.
        if (bookRecord != null)
            downloadBook(bookRecord, streamId, listener);
    }

    public List<SpineItem> getTracks(String bookId) {
        return database.getTracks(bookId);
    }

    public SpineItem getTrack(String bookId,String streamId){
        return database.getTrack(bookId, streamId);
    }

    public void saveDownloadInfo(ReadingState readingState) {
        database.saveReadingState(readingState);
    }

    /**
     * Busca el archivo descargado cuyo tamaño coincide con el registrado (o sin tamaño registrado)
     *
     * @param fileName nombre del archivo
     * @return el archivo o null
     */
    public File findDownloadedFile(String fileName) {
        File parentDir = StorageDirs.getDownloadDir();
        if (parentDir.exists()) {
            for (File file : parentDir.listFiles()) {
                // Matches the name ignoring case. It then needs a record stored under that name,
                // whose size equals the file length or is 0.
                if (file.getName().equalsIgnoreCase(fileName) && database.getBookById(fileName) != null && (database.getBookById(fileName).getFileSize() == file.length() || database.getBookById(fileName).getFileSize() == 0)) {
                    return file;
                }
            }
        }
        return null;
    }

    public void postBookmarks(final List<BookmarkItem> bookmarkItems) {
        rx.Observable.from(bookmarkItems)
                .flatMapSingle(bookmark -> postBookmark(bookmark))
                .subscribe(new FavoriteEventSubscriber(true));
    }

    public File getDownloadedFile(String recordId, String streamId) {
        File file = new File(StorageDirs.getDownloadDir(), buildFileName(recordId, streamId));
        // Returns null when the file does not exist yet.
        if (!file.exists())
            return null;
        return file;
    }
}
