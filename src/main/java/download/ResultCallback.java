package download;

import books.ReadingState;

/**
 * Hears the end of a book file download: the reading state saved for the downloaded record, or the
 * error that stopped the download.
 */
public interface ResultCallback {

    void onResult(ReadingState readingState);

    void onError(Throwable e);
}
