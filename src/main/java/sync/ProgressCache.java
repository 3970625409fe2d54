package sync;

import android.content.Context;

import download.ResourceStore;

import records.ChapterInfo;

/**
 * Keeps where the member stands in each book on the device and sends it to the library's
 * last-reading service. The location kept is the chapter and the position in it, as
 * "chapterId:position".
 */
public class ProgressCache {

    /**
     * Made on first use: the store builds a NetworkRepository, which builds a ProgressCache.
     */
    private ResourceStore store;

    public void saveProgress(String bookId, String chapterId, int position, double percentage) {
        ChapterInfo info = new ChapterInfo(bookId, chapterId + ":" + position, (float) percentage);
        getStore().saveBook(info, true);
    }

    private synchronized ResourceStore getStore() {
        if (store == null) {
            store = new ResourceStore(org.koin.java.KoinJavaComponent.<Context>get(Context.class));
        }
        return store;
    }
}
