/*
 * Drives an EPUB reading screen: the web reader in ContainerReaderView reports page changes,
 * selections, table of contents, highlight taps and similar events through the ReaderEventListener
 * callbacks, and this class turns them into view calls and stored state. Each page change is
 * copied into a shared BookState, which then feeds the saved reading position, progress computed
 * from spine item weights, page numbering, bookmark and highlight refresh, and prefetching of the
 * next chapter. A jump to a fraction of the book (goToProgress) loads the target chapter and
 * leaves a pending in-chapter fraction that later onPageChanged calls resolve before anything is
 * saved. Chapters not on disk are downloaded through ResourceStore, and no new download starts
 * while the loading flag is set. Highlight and note actions act on selectedText, which
 * onHighlightClicked sets and several callbacks clear.
 */
package app.reader.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.reader.settings.AccountProvider;

import analytics.AnalyticsTracker;

import annotations.AnnotationStore;


import app.reader.book.ChapterInfo;
import app.reader.book.SpineItem;

import contract.ReaderPresenter;

import app.reader.dictionary.SelectedTextPresenter;

import es.velvitro.eleo.R;

import events.ReaderEventListener;

import highlight.HighlightColor;

import app.model.BookState;
import app.model.NavItem;
import app.model.SelectionRange;
import app.model.TextHighlight;

import notes.ReaderNote;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.utils.network.download.Download;

import app.position.ChapterPosition;

import app.reader.resources.DownloadListener;
import app.reader.resources.ResourceStore;

import app.di.ServiceLocator;

import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;

import streams.StreamUtils;

import theme.ReadingTheme;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipFile;

public class EpubReaderPresenter implements ReaderEventListener, ReaderPresenter {

    private final app.reader.model.ReaderPresenter bookModel;
    private final BookState readingState;
    /**
     * Formatted with the book path from bookModel.getCurrentBook(); getReaderUrl may append a goto
     * parameter to it.
     */
    private final String readerUrlTemplate = "file:///android_asset/cloud-reader-lite/index.html?epub=file://%s";
    private final AnnotationStore annotationStore;
    private final ResourceStore resourceStore;
    /**
     * Computed once in the constructor from ResourceStore.findBook; when false and the layout is
     * not fixed, each page change prefetches the next chapter.
     */
    private final boolean hasLocalCopy;
    private final SelectedTextPresenter dictionaryService;
    private final AccountProvider accountProvider;
    private final AnalyticsTracker readingStatsTracker;
    private final String bookId;
    private final Context context;
    private final ContainerReaderView view;
    /**
     * Built lazily by getChapterTexts and kept for later calls; insertion order follows
     * bookModel.getChapters().
     */
    private LinkedHashMap<NavItem, String> chapterTexts;
    private List<TextHighlight> bookmarks;
    private boolean sliding;
    /**
     * Text of the highlight last tapped in onHighlightClicked; empty means there is no current
     * highlight, which switches the highlight and note actions to their add-new branches.
     */
    private String selectedText = "";
    private String languageCode;
    private boolean interactive;
    private boolean loading;
    /**
     * Last selection coordinates; the -1 start value, set again by onPositionReset, makes the next
     * selection count as new.
     */
    private int lastSpineIndex = -1;
    private int lastPageOffset = -1;
    /**
     * Page requested inside the chapter while a goToProgress jump is pending; -1 when none is.
     */
    private int pendingPage = -1;
    private boolean fixedLayout;
    /**
     * Fraction within the target chapter left by goToProgress, kept below 1; any negative value
     * means no jump is pending.
     */
    private double pageProgress = -1;
    /**
     * Value of readingState.getCoverUrl() at the last save; a change decides the second argument
     * of storeReadingPosition.
     */
    private String lastChapterId = "";
    private ChapterInfo readingPosition;
    /**
     * Substrings that mark an href as not content; matching is plain containment, so an href
     * containing one of them anywhere is skipped.
     */
    private String[] skipNames = {"index", "cover", "about", "title", "feedbooks", "toc"};
    /**
     * Mean spine weight per page over items with a known page count; stays 0 until
     * updateChapterPage finds such an item, which keeps page numbering per chapter.
     */
    private double averageChapterProgress = 0;

    public EpubReaderPresenter(ContainerReaderView view, app.reader.model.ReaderPresenter bookModel, Context context) {
        this.view = view;
        this.bookModel = bookModel;
        this.readingState = new BookState();
        this.annotationStore = new AnnotationStore(context);
        this.resourceStore = new ResourceStore(context);
        this.dictionaryService = new SelectedTextPresenter(view.getLayoutBinder(), context);
        this.accountProvider = new AccountProvider();
        this.readingStatsTracker = new AnalyticsTracker(context);
        bookId = bookModel.getBookId();
        this.context = context;
        // Checked once here; a book stored later does not change hasLocalCopy for this presenter.
        hasLocalCopy = resourceStore.findBook(bookId) != null;
    }

    /**
     * Example: "chapter_title.html" contains "title" and returns false, as does "index.html";
     * "ch01.xhtml" matches nothing and returns true.
     */
    private boolean isContentChapter(String href) {
        for (String skipName : skipNames) {
            if (href.contains(skipName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or missing files return false without trying to open anything.
     */
    private boolean isValidZip(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Opening the archive checks that the file is a complete zip.
        try (ZipFile zipFile = new ZipFile(file.getAbsoluteFile())) {
            zipFile.entries();
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    /**
     * Sums the weights of spine items before the one whose href equals the BookState author value,
     * ignoring case, then adds that item's weight times getTotalPages / getCurrentPage and scales
     * to a percentage. Example: weights 0.2, 0.3, 0.5 with the second item current and a ratio of
     * 2/4 give (0.2 + 0.3 * 0.5) * 100 = 35. If no href matches, the result is 0, not the running
     * sum.
     */
    private double computeBookProgress(BookState bookState) {
        double totalProgress = 0.0;

        for (SpineItem chapter : bookModel.getChapters()) {
            if (chapter == null) {
                continue;
            }
            if (chapter.getHref().equalsIgnoreCase(bookState.getAuthor())) {
                double pageFraction = (double) bookState.getTotalPages() / bookState.getCurrentPage();
                totalProgress += chapter.getWeight() * pageFraction;
                return totalProgress * 100;
            }

            totalProgress += chapter.getWeight();
        }

        return 0;
    }

    /**
     * Case-insensitive linear search over the list stored by onTocLoaded; returns an empty string
     * when no entry matches, which then shows as an empty title in the loading snackbar.
     */
    private String getChapterTitle(String idRef) {
        for (ChapterPosition chapter : bookModel.getAnnotations()) {
            if (chapter.getIdRef().equalsIgnoreCase(idRef)) {
                return chapter.getTitle();
            }
        }
        return "";
    }

    /**
     * Picks between the two view calls by whether AnnotationStore reports a bookmark for the
     * current idRef, location and file path.
     */
    private void updateBookmarkIcon() {
        boolean isInBookmarks = annotationStore.isBookmarked(bookId, readingState.getBookId(), readingState.getCoverUrl(), readingState.getFilePath());
        if (isInBookmarks) {
            view.showLoading();
        } else {
            view.showSettings();
        }
    }

    /**
     * Prefetches the spine item after the current one; an empty next href means there is none. The
     * href gets a leading separator before the lookup, so "ch2.xhtml" is searched as "/ch2.xhtml",
     * and a download starts only when AppUtils finds no file by that name.
     */
    private void ensureChapterCached(String currentChapterHref) {
        String nextChapterHref = bookModel.getNextChapter(currentChapterHref);
        if (nextChapterHref.isEmpty()) {
            return;
        }
        if (!nextChapterHref.startsWith("/")) {
            nextChapterHref = File.separator + nextChapterHref;
        }
        if (AppUtils.findFileByName(nextChapterHref) == null) {
            bookModel.downloadChapter(nextChapterHref);
        }
    }

    @Override
    public void onNavigationEnabled() {
        view.enableNavigation();
    }

    /**
     * False while the current location shows page progress, which turns off page-count recording
     * and book-wide page numbers in updatePageProgress.
     */
    private boolean canNavigate() {
        return view != null && !view.getCurrentLocation().showsPageProgress();
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onSelectionDismissed() {
        view.clearSelection();
    }

    @Override
    public void onSelectionChanged(SelectionRange location) {
        // A selection counts as new when either coordinate differs from the previous one; the view
        // receives that flag along with the range.
        boolean isNewPageOrChapter = lastSpineIndex != location.getLeft() || lastPageOffset != location.getTop();
        lastSpineIndex = location.getLeft();
        lastPageOffset = location.getTop();
        view.openChapterItem(location, isNewPageOrChapter);
    }

    @Override
    public void onReaderReady() {
        // The stored position, if there is one, supplies the idRef and location passed with the
        // reading theme; without one both are null.
        ChapterInfo position = resourceStore.findChapterInfo(bookId);
        if (position != null) {
            view.saveBookmark(new ReadingTheme(context, accountProvider.getReaderSettings(bookId)), position.getIdRef(), position.getLocation());
        } else {
            view.saveBookmark(new ReadingTheme(context, accountProvider.getReaderSettings(bookId)), null, null);
        }
        // Settings are hidden here only when no goToProgress jump is pending and no chapter
        // download is running; otherwise this is left to a later onPageChanged.
        if (pageProgress < 0 && !loading) {
            view.hideSettings();
        }
        view.showError(bookId);
    }

    @Override
    public void onLanguageReceived(String code) {
        view.showChapterTitle(code);
        // Keeps only the first two characters, so "en-US" becomes "en"; lookUpSelection passes
        // this to the dictionary service, and it stays null until this callback runs.
        languageCode = code.length() > 2 ? code.substring(0, 2) : code;
    }

    @Override
    public void changeHighlightColor(HighlightColor color) {
        // With no tapped highlight the color starts a new note with empty text; otherwise the
        // tapped highlight is saved with the new color. selectedText is cleared in both cases.
        if (selectedText.isEmpty()) {
            view.addNote(color, "");
        } else {
            view.saveHighlight(selectedText, color, null);
        }
        selectedText = "";
    }

    @Override
    public void saveNote(String note) {
        // Unlike changeHighlightColor, this leaves selectedText set, so a later action still
        // targets the same highlight.
        if (selectedText.isEmpty()) {
            view.addNote(HighlightColor.HIGHLIGHT_YELLOW, note);
        } else {
            annotationStore.saveNote(bookId, selectedText, note);
        }
    }

    @Override
    public void onTocLoaded(ArrayList<ChapterPosition> items) {
        bookModel.setAnnotations(items);
    }

    @Override
    public void removeHighlight() {
        // Only a tapped highlight is passed on to the view; selectedText is cleared either way.
        if (!selectedText.isEmpty()) {
            view.showTitle(selectedText);
        }
        selectedText = "";
    }

    @Override
    public void onPageChanged(String bookId, String title, String author, int currentPage,
                              int pagesInChapter, int pagesLeftInChapter, String note) {
        // The arguments go into differently named BookState fields: author is matched against
        // spine hrefs, bookId serves as the chapter idRef, currentPage goes to setPageCount,
        // pagesInChapter to setTotalPages and pagesLeftInChapter to setCurrentPage. The rest of
        // the class reads them back through those getters.
        readingState.setBookId(bookId);
        readingState.setBookTitle(title);
        readingState.setAuthor(author);
        readingState.setNote(note);
        readingState.setPageCount(currentPage);
        readingState.setTotalPages(pagesInChapter);
        readingState.setCurrentPage(pagesLeftInChapter);

        // While a goToProgress jump is pending, the target page is the pending fraction times
        // pagesLeftInChapter; a fraction of 0.5 with 10 gives page 5. A target that differs from
        // the last one is requested, and the method returns before saving anything. Once a page
        // change computes the same target, the jump is cleared and normal handling goes on.
        if (hasPendingProgress()) {
            final int page = (int) (pageProgress * pagesLeftInChapter);
            if (page != pendingPage) {
                pendingPage = page;
                view.updateProgress(readingState.getBookId(), pendingPage);
                return;
            }
            pendingPage = -1;
            pageProgress = -1;
            view.hideSettings();
        } else {
            view.hideSettings();
        }
        // The position is saved and tracked first; bookmark state, highlights, prefetch and the
        // progress display are then refreshed from the same readingState.
        saveReadingPosition(readingState);
        readingStatsTracker.trackPage(bookModel.getBookCode(), bookModel.getBookId(), readingState, context);
        updateBookmarkIcon();
        refreshHighlights();
        if (!hasLocalCopy && !fixedLayout) {
            ensureChapterCached(readingState.getAuthor());
        }
        updatePageProgress(readingState);
    }

    private void saveReadingPosition(BookState bookState) {
        // A new ChapterInfo replaces the previous one on every save, so getReadingPosition returns
        // the last saved position.
        readingPosition = new ChapterInfo();
        readingPosition.setBookId(bookId);
        readingPosition.setLocation(bookState.getCoverUrl());
        readingPosition.setTimestamp(System.currentTimeMillis());
        readingPosition.setIdRef(bookState.getBookId());
        readingPosition.setProgress(computeBookProgress(bookState));
        readingPosition.setNote(bookState.getNote());
        // The flag is true when the location differs, ignoring case, from the one saved last time;
        // it is true on the first save unless the location is empty.
        resourceStore.storeReadingPosition(readingPosition, !lastChapterId.equalsIgnoreCase(readingState.getCoverUrl()));
        lastChapterId = readingState.getCoverUrl();
    }

    @Override
    public void onLinkClicked(String location) {
        Uri url = Uri.parse(location);
        // Only file-scheme links clear the selection; other schemes are ignored here.
        if (url.getScheme().equalsIgnoreCase("file")) {
            view.clearSelection();
        }
    }

    /**
     * Walks the view's spine, adding the weights of items before the current href; items with a
     * null href count as before it. At the current item it computes overall progress, may record
     * the chapter's page count, sends total pages, current page and a percentage to the view, and
     * stops.
     */
    private void updatePageProgress(BookState bookState) {
        double chapterStartProgress = 0.0;
        for (SpineItem chapter : view.getSelectionPresenter().getSpine()) {
            if (chapter == null) {
                continue;
            }

            if (chapter.getHref() == null || !chapter.getHref().equalsIgnoreCase(bookState.getAuthor())) {
                chapterStartProgress += chapter.getWeight();
            } else {
                double pageFraction = (double) bookState.getTotalPages() / bookState.getCurrentPage();
                double totalProgress = chapterStartProgress + chapter.getWeight() * pageFraction;
                // The first page change that can navigate while no average exists records the page
                // count; the average this produces can already select the book-wide branch below
                // in the same call.
                if (canNavigate() && averageChapterProgress == 0) {
                    updateChapterPage(chapter.getHref(), bookState.getCurrentPage());
                }
                if (canNavigate() && averageChapterProgress > 0) {
                    // Page numbers for the whole book, estimated from the average weight of one page.
                    // Whole-book page numbers. 1 / averageChapterProgress is the estimated total
                    // page count, so an average of 0.01 gives 100 pages. The current page is
                    // counted back from the end of the book using the remaining weight.
                    double adjustedStart = (1.0 - chapterStartProgress) / averageChapterProgress;
                    // Example: an average of 0.01, a start weight of 0.3 and 4 from getTotalPages
                    // give 70 - 4 = 66, so the view gets page (100 - 66) + 1 = 35 of 100.
                    double startPage = adjustedStart - bookState.getTotalPages();
                    view.scrollToPage((int) (1 / averageChapterProgress),
                        (int) (1 / averageChapterProgress - startPage) + 1,
                        (int) (totalProgress * 100));
                } else {
                    // Without an average, numbering is per chapter, taken straight from the
                    // page-change values.
                    view.scrollToPage(bookState.getTotalPages(),
                        bookState.getCurrentPage(),
                        (int) (totalProgress * 100));
                }
                break;
            }
        }
    }

    private void refreshHighlights() {
        view.setHighlights(annotationStore.getHighlights(bookModel.getBookId(), readingState.getBookId()));
    }

    /**
     * Records the page count for the matching content href and persists it, then averages weight /
     * pageCount over every spine item with a positive count. Example: two items of weight 0.5 with
     * 25 and 50 pages give (0.02 + 0.01) / 2 = 0.015. With no counted item the previous average
     * stays.
     */
    private void updateChapterPage(String chapterHref, int pages) {
        int validChapters = 0;
        double totalAverage = 0.0;
        List<SpineItem> chapters = view.getSelectionPresenter().getSpine();
        for (SpineItem entry : chapters) {
            // Hrefs rejected by isContentChapter get no page count here, so they stay out of the
            // average unless updateChapterPageCount sets one.
            if (isContentChapter(chapterHref) && entry.getHref().equals(chapterHref)) {
                entry.setPageCount(pages);
                resourceStore.updateSpineItem(entry);
            }
            if (entry.getPageCount() > 0) {
                double fraction = entry.getWeight() / entry.getPageCount();
                totalAverage += fraction;
                validChapters++;
            }
        }
        if (validChapters > 0) {
            averageChapterProgress = totalAverage / validChapters;
        }
    }

    @Override
    public void onPageNumberReceived(int chapterIndex, String chapterTitle) {
        view.refreshReader();
        view.showPageNumber(chapterIndex, chapterTitle);
    }

    @Override
    public void onHighlightClicked(String content, String source) {
        // Remembers the tapped text for the highlight, note and edit actions; the popup is placed
        // using the Y of the last touch for both coordinates.
        selectedText = content;
        view.highlightSelection(annotationStore.findHighlight(bookId, content),
                (int) view.getLastTouchEvent().getY(),
                (int) view.getLastTouchEvent().getY());
    }

    @Override
    public void onCoverUrlReceived(String url) {
        readingState.setCoverUrl(url);
    }

    @Override
    public void onFilePathReceived(String filePath) {
        readingState.setFilePath(filePath);
    }

    @Override
    public void onSearchResults(List<ReaderNote> searchResults) {
        view.showSearchResults(searchResults);
    }

    @Override
    public void onBookmarksLoaded(List<TextHighlight> readerBookmarks) {
        bookmarks = readerBookmarks;
        view.setBookmarks(readerBookmarks);
    }

    @Override
    public void onPositionReset() {
        // Makes the next onSelectionChanged report a new position.
        lastSpineIndex = -1;
        lastPageOffset = -1;
    }

    //Public
    public void updateChapterPageCount(int pageCount, String idRef) {
        // Counts of 0 or 1 are ignored; otherwise the first spine item whose idRef matches exactly
        // gets the count, and it is persisted.
        if (pageCount <= 1) {
            return;
        }
        for (SpineItem chapterEntry : view.getSelectionPresenter().getSpine()) {
            if (!chapterEntry.getIdRef().equals(idRef)) {
                continue;
            }
            chapterEntry.setPageCount(pageCount);
            resourceStore.updateSpineItem(chapterEntry);
            break;
        }
    }

    public void addBookmark() {
        // The analytics event is recorded before the bookmark is stored with the current location
        // and idRef.
        ServiceLocator.get(AnalyticsTracker.class).trackEvent("READER_INSERT_BOOKMARK");
        annotationStore.addBookmark(bookId, readingState.getCoverUrl(), readingState.getBookId());
    }

    public LinkedHashMap<NavItem, String> getChapterTexts() {
        // The map is built only on the first call, and later calls return it unchanged. Each
        // chapter is read as UTF-8 from the book path plus "/OEBPS/" and its href; a chapter that
        // fails with IOException is left out of the map.
        String currentBook = bookModel.getCurrentBook();
        if (chapterTexts == null) {
            chapterTexts = new LinkedHashMap<>();
            for (SpineItem chapter : bookModel.getChapters()) {
                try {
                    final NavItem item = new NavItem();
                    item.setLabel(getChapterTitle(chapter.getIdRef()));
                    item.setSource(chapter.getIdRef());

                    final InputStream chapterContent = view.getSelectionPresenter().openStream("file://" + currentBook + "/OEBPS/" + chapter.getHref());
                    chapterTexts.put(item, StreamUtils.readString(chapterContent, StandardCharsets.UTF_8));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return chapterTexts;
    }

    public InputStream openStream(String path) {
        return view.getSelectionPresenter().openStream(path);
    }

    public ChapterInfo getReadingPosition() {
        return readingPosition;
    }

    public String getReaderUrl() {
        // Without a stored position that has a non-empty idRef and location, the URL names only
        // the book; otherwise a goto JSON parameter carries both, e.g.
        // &goto={"idref":"c3","elementCfi":"/4/2"}.
        ChapterInfo position = resourceStore.findChapterInfo(bookId);
        if (position == null || position.getIdRef().isEmpty() || position.getLocation().isEmpty()) {
            return String.format(readerUrlTemplate, bookModel.getCurrentBook());
        }
        return String.format(readerUrlTemplate + "&goto={\"idref\":\"%s\",\"elementCfi\":\"%s\"}",
            bookModel.getCurrentBook(),
            position.getIdRef(),
            position.getLocation());
    }

    public List<SpineItem> getPreviewChapters() {
        List<SpineItem> list = new ArrayList<>();
        for (SpineItem spine : bookModel.getChapters()) {
            // The size check runs before adding, so at most six content chapters are returned.
            if (list.size() > 5) {
                break;
            }
            if (isContentChapter(spine.getHref())) {
                list.add(spine);
            }
        }
        return list;
    }

    public void updateHighlight(String selectedText, boolean updated, boolean deleted, String note) {
        annotationStore.updateHighlight(bookId, readingState.getBookId(), selectedText, updated, deleted, note);
        refreshHighlights();
    }

    public void loadMissingResource(String filePath) {
        // Runs only when the file is missing and bookModel.loadFile accepts it. Example: with base
        // dir /base, /base/book1/OEBPS/ch1.xhtml becomes book1/OEBPS/ch1.xhtml and then
        // /OEBPS/ch1.xhtml, the tag passed to loadChapter.
        File file = new File(filePath.replace("file:///", ""));
        if (!file.exists() && bookModel.loadFile(file)) {
            String localPath = file.getAbsolutePath().replace(StorageDirs.getBaseDir().getAbsolutePath() + File.separator, "");
            loadChapter(localPath.substring(localPath.indexOf("/")));
        }
    }

    public boolean isAtBookStart() {
        int totalChapters = bookModel.getChapters().size();
        if (totalChapters <= 0) {
            return false;
        }
        SpineItem firstChapter = bookModel.getChapters().get(0);
        // True only on the first page of the first spine item, whose href is compared with the
        // stored author value ignoring case; an empty spine returns false.
        return isFirstPageOfChapter() && firstChapter != null && firstChapter.getHref().equalsIgnoreCase(readingState.getAuthor());
    }

    public boolean isAtBookEnd() {
        int totalChapters = bookModel.getChapters().size();
        if (totalChapters <= 0) {
            return false;
        }
        SpineItem lastChapter = bookModel.getChapters().get(bookModel.getChapters().size() - 1);
        // Same check as isAtBookStart, applied to the last spine item and the last-page test.
        return isLastPageOfChapter() && lastChapter != null && lastChapter.getHref().equalsIgnoreCase(readingState.getAuthor());
    }

    public boolean isDragging() {
        return sliding;
    }

    @Override
    public void onDragStateChanged(boolean dragging) {
        // Releasing a drag dismisses settings; starting one turns the page-turn animation on.
        sliding = dragging;
        if (!sliding) {
            view.getSettingsListener().onSettingsDismissed();
        } else {
            view.getSettingsListener().setPageTurnAnimation(true);
        }
    }

    public boolean hasPendingProgress() {
        return pageProgress >= 0;
    }

    @Override
    public void onSelectionMenuClosed() {
        selectedText = "";
    }

    @Override
    public void onAnnotationPopupDismissed() {
        view.clearSelection();
    }

    public void reloadChapter() {
        view.loadChapter(readingState.getBookId(), readingState.getCoverUrl());
    }

    /**
     * Finds the spine item whose cumulative weight reaches progress, or else the last item, and
     * stores how far into it the target lies. Example: weights 0.2, 0.4, 0.4 and progress 0.4 stop
     * at the second item with (0.4 - 0.2) / 0.4 = 0.5. onPageChanged later turns this fraction
     * into a page.
     */
    public void goToProgress(double progress) {
        double accumulatedProgress = 0.0;
        for (int i = 0; i < view.getSelectionPresenter().getSpine().size(); i++) {
            SpineItem chapter = view.getSelectionPresenter().getSpine().get(i);
            if (chapter == null) {
                continue;
            }
            if (i == view.getSelectionPresenter().getSpine().size() - 1 ||
                    chapter.getWeight() + accumulatedProgress >= progress) {
                pageProgress = (progress - accumulatedProgress) / chapter.getWeight();
                // Clamped below 1 so the target page stays inside the chapter; a progress past the
                // total weight lands in the last item.
                pageProgress = pageProgress >= 1 ? 0.9999999 : pageProgress;
                view.loadChapter(chapter.getIdRef(), chapter.getHref());
                break;
            } else {
                accumulatedProgress += chapter.getWeight();
            }
        }
    }

    public boolean isLastPageOfChapter() {
        // Compares the stored pagesInChapter value with the pagesLeftInChapter value minus one.
        return readingState != null &&
                readingState.getTotalPages() == readingState.getCurrentPage() - 1;
    }

    @Override
    public boolean isInteractive() {
        return interactive;
    }

    public void startReadingSession() {
        readingStatsTracker.startSession(true);
    }

    @Override
    public void onShowNavigationBar() {
        view.showNavigationBar();
    }

    public void stopReadingSession() {
        readingStatsTracker.endSession();
    }

    public boolean isFirstPageOfChapter() {
        // True when the stored pagesInChapter value is 0 and the currentPage value is positive.
        return readingState != null &&
                readingState.getTotalPages() == 0 &&
                readingState.getPageCount() > 0;
    }

    @Override
    public void onMenuVisibilityChanged(boolean visible) {
        view.getSettingsListener().setNightModeEnabled(visible);
    }

    public void removeBookmark() {
        annotationStore.removeBookmark(bookId, readingState.getBookId(), readingState.getCoverUrl(), readingState.getFilePath());
    }

    @Override
    public void openNoteEditor() {
        // Both the text and the location are looked up by the tapped highlight text.
        String highlightContent = annotationStore.getHighlightText(bookId, selectedText);
        view.openLocation(annotationStore.getHighlightLocation(bookId, selectedText), highlightContent);
    }

    public void lookUpSelection(String selectedText) {
        dictionaryService.checkSelection(languageCode, selectedText);
        dictionaryService.refreshSelection(languageCode, selectedText);
    }

    @Override
    public void onDismissDialogs() {
        view.hideSettings();
    }

    @Override
    public void onFixedLayoutChanged(boolean fixedLayoutEnabled) {
        // Fixed layout also turns off next-chapter prefetch in onPageChanged.
        fixedLayout = fixedLayoutEnabled;
        view.setToolbarVisible(fixedLayoutEnabled);
    }

    public void setInteractive(boolean interactive) {
        // The selection is cleared before interactivity is turned off.
        if (!interactive) {
            view.clearSelection();
        }
        this.interactive = interactive;
    }

    //Internals
    private void openDownloadedChapter(File file, String chapterTag) {
        // Clears loading once the file is handed to the view, which lets the next download start.
        view.getSelectionPresenter().loadChapter(file.getAbsolutePath(), chapterTag);
        loading = false;
    }

    /**
     * Looks up the spine item by tag, and an unknown tag does nothing. A cached chapter that opens
     * as a zip is loaded at once; otherwise a download starts only if none is running, and a call
     * made while loading is dropped, not queued.
     */
    private void loadChapter(String chapterTag) {
        SpineItem chapterEntry = bookModel.findChapter(chapterTag);
        if (chapterEntry == null) {
            return;
        }

        String idRef = chapterEntry.getIdRef();
        File cachedFile = resourceStore.getChapterFile(bookId, idRef);

        if (isValidZip(cachedFile)) {
            openDownloadedChapter(cachedFile, chapterTag);
        } else if (!loading) {
            loading = true;
            view.showSnackbar(String.format(context.getString(R.string.STRING_READER_LOADING_CHAPTER), getChapterTitle(idRef)));
            resourceStore.startDownload(bookId, idRef, new DownloadListener() {
                @Override
                public void onError(Download download) {
                    // Error handling is posted to the main looper; it shows the error, drops any
                    // pending goToProgress jump, resets the reader and clears loading so a retry
                    // can start.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        view.showDownloadError(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE);
                        pageProgress = -1;
                        view.resetReader();
                        loading = false;
                    });
                }

                @Override
                public void onFinish(String path) {
                    // The file is checked again after the download; a valid one is opened directly
                    // from this callback, without posting to the main looper, while an invalid one
                    // takes the same path as onError.
                    File downloaded = resourceStore.getChapterFile(bookId, idRef);
                    if (isValidZip(downloaded)) {
                        openDownloadedChapter(downloaded, chapterTag);
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            view.showDownloadError(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE);
                            pageProgress = -1;
                            view.resetReader();
                            loading = false;
                        });
                    }
                }

                @Override
                public void onStart(String download) {

                }
            });
        }
    }

}
