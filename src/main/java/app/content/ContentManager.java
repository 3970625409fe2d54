/*
 * Resolves where a user's book content is read from and forwards bookmarks, reading progress and
 * ratings. Book data is read from a BookStore, bookmark and progress writes go to a ProgressCache,
 * and ratings and the start/stop switch go to a UsageTracker. resolvePath tries a downloaded
 * chapter file in the cache folders first, then a cache entry named after the user id, and finally
 * builds a stream URL. All three collaborators are created in the constructor, which needs
 * ServiceLocator to supply a Context.
 */
package app.content;

import android.content.Context;

import bookmarks.BookmarkItem;

import books.BookRecord;
import books.BookStore;
import books.ChapterInfo;
import books.ReadingState;

import chapters.Chapter;

import di.ServiceLocator;

import app.library.repository.SessionStore;

import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;

import sync.ProgressCache;
import sync.SaveCallback;
import sync.SyncCallback;

import tracking.UsageTracker;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ContentManager {

    private final ProgressCache syncManager;
    private BookStore dataStore;
    private final UsageTracker analytics;

    public ContentManager() {
        dataStore = new BookStore();
        syncManager = new ProgressCache();
        analytics = new UsageTracker(ServiceLocator.inject(Context.class).getValue());
    }

    /**
     * Appends the chapter's resource id and a format tag to the record's base stream URL. For
     * example, video and free media give "...&format=VIDEO_FREE", while audio that is not free
     * gives "AUDIO_ENCRYPTED". If the resource id, details, resource or media is null, an empty
     * string is returned instead.
     */
    private String buildStreamUrl(final String userId, final String chapterId) {
        final List<Chapter> chapterList = dataStore.getChapters(userId);
        final BookRecord BookRecord = dataStore.getBookRecord(userId);
        int currentadapterId = AppUtils.parseDigits(chapterId);

        final String baseUrl = dataStore.getBookRecord(userId).getStreamUrl();
        // An index at or past the end is clamped to the last chapter. For example, with three
        // chapters, a parsed index of 7 picks index 2.
        Chapter chapter = (currentadapterId < chapterList.size())
                ? chapterList.get(currentadapterId)
                : chapterList.get(chapterList.size() - 1);

        if (chapter.getResourceId() != null && BookRecord.getDetails() != null && BookRecord.getDetails().getResource() != null && BookRecord.getDetails().getResource().getMedia() != null) {
            return baseUrl
                    .concat("&ocsResourceId=")
                    .concat(chapter.getResourceId())
                    .concat("&format=")
                    .concat(BookRecord.getDetails().getResource().getMedia().isVideo() ? "VIDEO" : "AUDIO")
                    .concat(BookRecord.getDetails().getResource().getMedia().isFree() ? "_FREE" : "_ENCRYPTED");
        }

        return "";
    }

    /**
     * Internal cache wins over external cache when both folders exist; null means neither folder
     * exists or the chapter has no resource id, not that the file is missing.
     */
    private File findDownloadedFile(Chapter chapter) {
        final File cacheDir = new File(StorageDirs.getCacheDir(), chapter.getFolder());
        final File extCacheDir = new File(StorageDirs.getExternalCacheDir(), chapter.getFolder());

        if (chapter.getResourceId() == null) {
            return null;
        } else if (cacheDir.exists()) {
            return new File(cacheDir, chapter.getResourceId());
        } else if (extCacheDir.exists()) {
            return new File(extCacheDir, chapter.getResourceId());
        }
        return null;
    }

    /**
     * Looks for an entry with this exact name directly under the internal cache dir, then the
     * external one. The entry is returned only if it exists.
     */
    private File findFileByName(String name) {
        final File cacheDir = new File(StorageDirs.getCacheDir(), name);
        final File extCacheDir = new File(StorageDirs.getExternalCacheDir(), name);

        if (cacheDir.exists()) {
            return cacheDir;
        } else if (extCacheDir.exists()) {
            return extCacheDir;
        }
        return null;
    }


    public void submitEntry(final BookmarkItem item, SaveCallback listener) {
        // Null items and items with an empty id are dropped without calling the listener.
        if (item != null && !item.getId().isEmpty())
            syncManager.sendBookmark(item.getId(), item.getContent(), listener);
    }

    public ReadingState getState(final String userId) {
        return dataStore.getReadingState(userId);
    }

    public void addListener(final String userId, SyncCallback observer) {
        syncManager.registerListener(userId, observer);
    }

    /**
     * Gives the path for the first chapter: it reads that chapter's ChapterInfo and passes its
     * chapter index (0 when there is no info) to resolvePath. With no chapters, it falls back to
     * the record's file path, then to "".
     */
    public String getResourcePath(final String userId) {
        final List<Chapter> items = dataStore.getChapters(userId);
        if (items.size() > 0) {
            final ChapterInfo info = dataStore.getChapterInfo(items.get(0).getRecordId());
            return resolvePath(userId, String.valueOf((info != null) ? AppUtils.parseDigits(info.getChapterIndex()) : 0));
        } else if (dataStore.getBookRecord(userId) != null && dataStore.getBookRecord(userId).getFile() != null) {
            return dataStore.getBookRecord(userId).getFile().getAbsolutePath();
        }
        return "";
    }

    /**
     * Returns 0 when there are no chapters or the first chapter has no ChapterInfo.
     */
    public long getFileSize(final String userId) {
        final List<Chapter> collection = dataStore.getChapters(userId);
        long size = 0L;
        if (collection.size() > 0) {
            final ChapterInfo info = dataStore.getChapterInfo(collection.get(0).getRecordId());
            if (info != null) {
                size = AppUtils.parseDigits(info.getSize());
            }
        }
        return size;
    }

    public BookRecord getRecord(final String userId) {
        return dataStore.getBookRecord(userId);
    }

    public List<Chapter> getItems(final String userId) {
        return dataStore.getChapters(userId);
    }

    /**
     * The lookup order is downloaded chapter file, then a cache entry named after userId, then a
     * stream URL. The index is clamped to the last chapter in the same way as in buildStreamUrl.
     */
    public String resolvePath(final String userId, final String chapterId) {
        final List<Chapter> items = dataStore.getChapters(userId);
        int intChapterId = AppUtils.parseDigits(chapterId);
        int size = items.size() <= intChapterId ? items.size() - 1 : intChapterId;

        final File cacheFile = findDownloadedFile(items.get(size));
        // findDownloadedFile only builds a path inside an existing folder, so the file itself
        // still has to be checked here.
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile.getAbsolutePath();
        }

        final File altFile = findFileByName(userId);
        if (altFile != null && altFile.exists()) {
            return altFile.getAbsolutePath();
        }

        return buildStreamUrl(userId, chapterId);
    }


    /**
     * Each call creates a new bookmark with a random UUID and the session user's id, rather than
     * updating an existing one.
     */
    public void saveEntry(final long durationMillis, final int percentage, final String chapterId, final String cfi, SaveCallback callback) {
        final BookmarkItem item = new BookmarkItem();
        item.setId(UUID.randomUUID().toString());
        item.setPercentage(percentage);
        item.setDuration(durationMillis);
        item.setChapterId(chapterId);
        item.setCfi(cfi);
        item.setUserId(ServiceLocator.inject(SessionStore.class).getValue().getUserId());

        syncManager.saveBookmark(item, callback);
    }

    public void sendRating(final String userId, final String review, final String title, final double rating) {
        // The store is recreated if it is null. Nothing is logged when userId is null or has no
        // record.
        if (dataStore == null) {
            dataStore = new BookStore();
        }

        if (userId != null) {
            final BookRecord item = dataStore.getBookRecord(userId);
            if (item != null) {
                analytics.logRating(item.getBookId(), review, title, rating, item.getMetadata().getType());
            }
        }
    }

    public void saveProgress(final String userId, final String chapterId, final int version, final double percentage) {
        syncManager.saveProgress(userId, chapterId, version, percentage);
    }

    /**
     * Enabling starts the tracker; disabling stops it with a false flag.
     */
    public void setOfflineMode(final boolean enabled) {
        if (enabled) {
            analytics.start();
        } else {
            analytics.stop(false);
        }
    }

    /**
     * Fills the stored ChapterInfo for key, or a new one if none exists. The size argument is kept
     * as the chapter index text and also sent as the version to saveProgress.
     */
    public void updateProgress(final String key, final String value, final int size, final double percentage) {
        ChapterInfo progressInfo = dataStore.getChapterInfo(key);
        if (progressInfo == null) {
            progressInfo = new ChapterInfo();
        }

        progressInfo.setRecordId(key);
        progressInfo.setLastUpdate(System.currentTimeMillis());
        progressInfo.setProgress(percentage);
        progressInfo.setChapterId(value);
        progressInfo.setChapterIndex(String.valueOf(size));

        // An empty key skips the sync, but the fields above are still set.
        if (!progressInfo.getRecordId().isEmpty())
            syncManager.saveProgress(key, value, size, percentage);
    }

}
