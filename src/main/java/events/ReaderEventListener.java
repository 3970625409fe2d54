package events;

import java.util.ArrayList;
import java.util.List;

import app.model.SelectionRange;
import app.model.TextHighlight;
import app.position.ChapterPosition;
import notes.ReaderNote;

/**
 * What the book's page (the reader's web page) reports to the EPUB reader as the member reads:
 * the page is ready, a page or chapter changed, text was selected or a link or highlight tapped,
 * search results, and the like.
 */
public interface ReaderEventListener {
    void onNavigationEnabled();

    void onSelectionDismissed();

    void onSelectionChanged(SelectionRange location);

    void onReaderReady();

    void onLanguageReceived(String code);

    void onTocLoaded(ArrayList<ChapterPosition> items);

    void onPageChanged(String bookId, String title, String author, int currentPage,
                       int pagesInChapter, int pagesLeftInChapter, String note);

    void onLinkClicked(String location);

    void onPageNumberReceived(int chapterIndex, String chapterTitle);

    void onHighlightClicked(String content, String source);

    void onCoverUrlReceived(String url);

    void onFilePathReceived(String filePath);

    void onSearchResults(List<ReaderNote> searchResults);

    void onBookmarksLoaded(List<TextHighlight> readerBookmarks);

    void onPositionReset();

    void onDragStateChanged(boolean dragging);

    boolean isInteractive();

    void onShowNavigationBar();

    void onMenuVisibilityChanged(boolean visible);

    void onDismissDialogs();

    void onFixedLayoutChanged(boolean fixedLayoutEnabled);
}
