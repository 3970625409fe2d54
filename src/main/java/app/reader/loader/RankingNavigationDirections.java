package app.reader.loader;

import java.io.File;

import host.ReaderHost;

/**
 * Opens a book read while it streams: its files are unpacked in a folder on the device as they
 * arrive from the library's server, the package first and each chapter when it is read. A missing
 * file of the book is one to fetch; a chapter that arrives has the reader lay its page out again.
 */
public class RankingNavigationDirections extends TextSearchProvider {

    public RankingNavigationDirections(ReaderHost view, boolean imageBased) {
        super(view, imageBased);
    }

    /** True when the file is one of this book's that is not on the device yet. */
    @Override
    public boolean indexFile(File file) {
        File book = getBook();
        return book != null && book.isDirectory() && !file.exists()
                && file.getAbsolutePath().startsWith(book.getAbsolutePath() + File.separator);
    }

    @Override
    public void loadChapter(String id, String chapter) {
        view.refreshReader();
    }
}
