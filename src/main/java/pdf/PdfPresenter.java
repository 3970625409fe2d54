/*
 * Drives a PDF reader for one book, using the whole downloaded file when present or, when it is
 * missing, separately downloaded chunks described by PageEntry records with an offset and length.
 * openPdf builds a viewer configuration for the pending or saved page and also reopens the file in
 * a Pdfium engine used for text extraction. The viewer reports page turns through onPageChanged,
 * which turns chunk-local pages into book-wide ones, saves progress, updates the progress display
 * and rebuilds text boxes. Navigation methods set pendingPage and, in chunk mode, load the
 * neighbouring chunk, downloading it first if needed.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import app.model.TextHighlight;

import es.velvitro.eleo.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.network.download.Download;

import theme.ReaderTheme;

import org.benjinus.pdfium.PdfiumSDK;

import books.BookRecord;
import books.ReadingState;

import vn.PageEntry;

import pdf2.PdfConfigLoader;

import app.reader.storage.AppUtils;

import settings.AppSettings;

import listeners.DownloadListener;
import download.ResourceStore;

import analytics.AnalyticsTracker;

import tn.ProgressRepository;

import app.reader.settings.AccountProvider;

import theme.ReadingTheme;


import app.position.ChapterPosition;

import app.reader.model.ReaderPresenter;

public class PdfPresenter {

    /**
     * The container's reader view cast to PdfConfigLoader; construction throws ClassCastException
     * if the container holds another kind of view.
     */
    private final PdfConfigLoader pdfView;
    private final Context context;
    private final ContainerReaderView readerView;
    private final ProgressRepository progressRepo;
    private final ResourceStore downloadRepo;
    private final AnalyticsTracker statsRepo;
    private final String bookId;
    private final BookRecord resource;
    /**
     * Chunk table read once at construction; an entry's getIndex is used as its position in this
     * list.
     */
    private final List<PageEntry> pageEntries;
    /**
     * Chunk holding the current page, set by prepareConfigurator; it stays null until openPdf
     * runs, and nextPage and previousPage dereference it.
     */
    private PageEntry currentEntry = null;

    /**
     * Total pages from stored progress; when that is zero the first onPageChanged takes the
     * viewer's total. Serves as divisor for every percentage.
     */
    private int pageCount;
    /**
     * Zero-based page; onPageChanged stores it book-wide, while prepareConfigurator stores the
     * chunk-local value passed to the viewer.
     */
    private int currentPage;
    /**
     * Page to open on the next openPdf; -1 means none, so the saved page is used, and
     * buildConfigurator resets it after reading.
     */
    private int pendingPage = -1;

    /**
     * Pdfium engine used here only for text extraction; it is null when the native library is
     * unavailable or a document failed to open.
     */
    private PdfiumSDK pdfium;
    /**
     * True while Pdfium holds an open document, so openDocument closes it before opening the next
     * one.
     */
    private boolean documentOpen = false;
    private File documentFile;
    private ReadingTheme readingTheme;
    private List<TextHighlight> textBoxes;
    /**
     * Makes the next onPageChanged skip hiding settings and rebuilding text boxes once.
     */
    private boolean skipNextUpdate = false;
    /**
     * Together with navigatingBack, keeps a single page move in flight; both are cleared by
     * buildConfigurator or by a failed chunk download.
     */
    private boolean navigatingForward;
    private boolean navigatingBack;
    /**
     * True when the whole-book file is absent and pages come from per-chunk files; it switches
     * page numbering between chunk-local and book-wide.
     */
    private boolean fileMissing = false;

    public PdfPresenter(ContainerReaderView containerView, ReaderPresenter controller, Context context) {
        this.pdfView = (PdfConfigLoader) containerView.getReaderView();
        this.context = context;
        this.readerView = containerView;

        // initSdk returns true on success, so a missing engine is reported when Pdfium did not
        // load; the e-reader check limits it to other devices.
        if (!initSdk() && !AppUtils.isEReaderDevice()) {
            containerView.getSettingsListener().onSettingsDismissed();
        }

        this.progressRepo = new ProgressRepository(context);
        this.downloadRepo = new ResourceStore(context);
        AccountProvider themeRepo = new AccountProvider();
        this.statsRepo = new AnalyticsTracker(context);

        // The book record, page count, chunk table and theme are all read once here for the life
        // of the presenter.
        this.bookId = controller.getBookId();
        this.resource = downloadRepo.findBook(bookId);
        this.pageCount = progressRepo.getPageCount(bookId);
        this.pageEntries = progressRepo.getEntries(bookId);
        this.readingTheme = new ReadingTheme(context, themeRepo.getTheme(bookId));
    }

    /**
     * The viewer gets its configuration on the main thread; when none can be built, the chunk path
     * is tried. Pdfium is then pointed at documentFile for text extraction.
     */
    private void openDocument() {
        PDFView.Configurator config = buildConfigurator();
        if (config != null) {
            new Handler(Looper.getMainLooper()).post(() -> applyConfigurator(config));
        } else {
            // A null configuration means documentFile is null; loadStreamingPage looks up the
            // current chunk, downloads it if needed and calls back into openDocument once the file
            // exists.
            loadStreamingPage(currentEntry);
        }

        if (pdfium != null) {
            ParcelFileDescriptor descriptor = null;
            try {
                // Closes the previous document first so the engine holds at most one.
                if (documentOpen) {
                    documentOpen = false;
                    pdfium.closeDocument();
                }
                // A null documentFile makes this open throw NullPointerException, which the catch
                // handles like an I/O failure.
                descriptor = ParcelFileDescriptor.open(documentFile, ParcelFileDescriptor.MODE_READ_ONLY);
                // Whole-book files are opened with the stored password, chunk files without one.
                if (!resource.getFormat().isStreaming()) {
                    pdfium.newDocument(descriptor, String.valueOf(AppSettings.getInstance(null).getPassword()));
                } else {
                    pdfium.newDocument(descriptor);
                }
                documentOpen = true;
            } catch (IOException | NullPointerException ex) {
                ex.printStackTrace();
                if (descriptor != null) {
                    try {
                        descriptor.close();
                    } catch (IOException ignored) {
                    }
                }
                // Dropping the engine makes extractText yield an empty list until showTextBoxes
                // creates a new engine through initSdk.
                pdfium = null;
            }
        }
    }

    private void saveReadingPage(int page) {
        if (resource.getFormat().isStreaming()) {
            progressRepo.saveProgress(bookId, page, pageCount);
        } else {
            progressRepo.saveProgress(bookId, page, pageCount);
        }
    }

    /**
     * Splits the page text into boxes at periods, line breaks and commas. Example: "Hello,
     * world.\nBye" becomes "Hello, world..Bye", split by period into "Hello, world", "" and "Bye",
     * then by comma into boxes "Hello", " world" and "Bye"; the empty piece is skipped.
     */
    private void extractText(int page) {
        if (pdfium != null) {
            // page is the viewer's own index, which matches the file Pdfium has open, whole book
            // or chunk.
            String textInfo = pdfium.extractCharacters(page, 0, pdfium.countCharactersOnPage(page));
            if (textInfo != null) {
                textInfo = textInfo.replace("\n", ".").replace("\r", "");
            } else {
                textInfo = "";
            }
            textBoxes = new ArrayList<>();
            String[] paragraphs = textInfo.split("\\.");
            for (String paragraph : paragraphs) {
                String[] sentences = paragraph.split(",");
                for (String sentence : sentences) {
                    if (!sentence.isEmpty()) {
                        TextHighlight textBox = new TextHighlight();
                        textBox.setText(sentence);
                        textBox.setVisible(true);
                        textBox.setPercentage(-1D);
                        textBoxes.add(textBox);
                    }
                }
            }
            // A hidden empty box closes the list, so the list is never empty while an engine
            // exists.
            TextHighlight emptyBox = new TextHighlight();
            emptyBox.setText("");
            emptyBox.setVisible(false);
            emptyBox.setPercentage(-1D);
            textBoxes.add(emptyBox);
        } else {
            textBoxes = new ArrayList<>();
        }
    }

    /**
     * Turns a book-wide page into a page within the current chunk: page 57 in a chunk at offset 50
     * becomes 7. Outside chunk mode the page is unchanged.
     */
    private int adjustPage(int page) {
        if (fileMissing && currentEntry != null) {
            page -= (int) currentEntry.getOffset();
        }
        return page;
    }

    private PDFView.Configurator prepareConfigurator(int targetPage) {
        // The entry and fileMissing must be set before adjustPage, which reads both.
        currentEntry = progressRepo.getEntry(bookId, targetPage);
        documentFile = downloadRepo.findDownloadedFile(bookId);
        fileMissing = documentFile == null || !documentFile.exists();

        currentPage = adjustPage(targetPage);

        // In chunk mode the chunk's own file replaces the whole-book file, and a download of the
        // following chunk is requested ahead of time.
        if (fileMissing) {
            documentFile = downloadRepo.getDownloadedFile(bookId, currentEntry.getEntryId());
            prefetchNext(currentEntry);
        }

        if (documentFile != null) {
            // A non-null documentFile is handed to the viewer even if it does not exist yet; only
            // null yields no configuration.
            PDFView.Configurator config = pdfView.configure(documentFile);
            if (!resource.getFormat().isStreaming()) {
                config.password(String.valueOf(AppSettings.getInstance(context).getPassword()));
            }
            return config;
        }
        return null;
    }

    /**
     * Consumes pendingPage, falling back to the saved page, and clears both navigation guards so a
     * new move can start.
     */
    private PDFView.Configurator buildConfigurator() {
        int targetPage = pendingPage >= 0 ? pendingPage : progressRepo.getSavedPage(bookId);
        pendingPage = -1;
        navigatingForward = false;
        navigatingBack = false;
        return prepareConfigurator(targetPage);
    }

    /**
     * Inverse of adjustPage: chunk-local page 7 in a chunk at offset 50 becomes book page 57.
     */
    private int offsetPage(int page) {
        if (fileMissing && currentEntry != null) {
            return (int) currentEntry.getOffset() + page;
        }
        return page;
    }

    /**
     * The last entry has no successor; otherwise the next chunk is requested only when its file is
     * absent, with no listener, so completion is not tracked here.
     */
    private void prefetchNext(PageEntry entry) {
        if (entry.getIndex() < pageEntries.size() - 1) {
            File file = downloadRepo.getDownloadedFile(bookId, pageEntries.get(entry.getIndex() + 1).getEntryId());
            if (file == null || !file.exists()) {
                downloadRepo.downloadBook(resource, pageEntries.get(entry.getIndex() + 1).getEntryId(), null);
            }
        }
    }

    private boolean hasNextPage() {
        return progressRepo.hasPage(bookId, currentPage + 1);
    }

    /**
     * Returns false only when the native library or its class cannot load; an existing engine is
     * reused.
     */
    private boolean initSdk() {
        try {
            if (pdfium == null) {
                pdfium = new PdfiumSDK();
            }
            return true;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError ex) {
            return false;
        }
    }

    /**
     * Night mode follows the black theme; defaultPage is chunk-local in chunk mode because
     * prepareConfigurator adjusted currentPage.
     */
    private void applyConfigurator(PDFView.Configurator config) {
        config.nightMode(readingTheme.getTheme() == ReaderTheme.BLACK_THEME)
                .defaultPage(currentPage)
                .load();
    }

    /**
     * Runs 100 ms after each progress update and shows loading when a next page exists, settings
     * otherwise.
     */
    private void updateNavigation() {
        if (hasNextPage()) {
            readerView.showLoading();
        } else {
            readerView.showSettings();
        }
    }

    /**
     * Also re-entered from the download's onSuccess, at which point the file-exists branch can
     * open it.
     */
    private void loadStreamingPage(PageEntry entry) {
        documentFile = downloadRepo.getDownloadedFile(bookId, entry.getEntryId());
        // The file is opened whenever it exists on disk; otherwise a download already recorded
        // as complete only clears the selection here.
        boolean isComplete = downloadRepo.getDownloads().containsKey(entry.getEntryId()) &&
                downloadRepo.getDownloads().get(entry.getEntryId()).isFinished();

        if (documentFile != null && documentFile.exists()) {
            openDocument();
        } else if (isComplete) {
            readerView.clearSelection();
        } else {
            readerView.clearSelection();
            downloadRepo.downloadBook(resource, entry.getEntryId(), new DownloadListener() {
                @Override
                public void onFailure(String message) {
                    // A failed download clears the pending move and both guards so the user can
                    // try again, and redraws progress for the current page.
                    navigatingForward = navigatingBack = false;
                    pendingPage = -1;
                    updateProgressUi();
                    readerView.showDownloadError(R.string.STRING_ERROR_MESSAGE_DIALOG_DOWNLOAD_STREAMING_RESOURCE);
                    readerView.hideSettings();
                }

                @Override
                public void onSuccess(String filePath) {
                    loadStreamingPage(entry);
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinished(String filePath) {
                }
            });
        }
    }

    public void saveCover(Bitmap bitmap) {
        // The bitmap is stored as the cover only when the reading state lists no covers yet.
        if (resource.getInfo().getReadingState().getCovers().isEmpty()) {
            GlideHelper.getInstance().saveBitmap(resource.getBookId(), bitmap, ".jpg");
        }
    }

    public void enableSync() {
        statsRepo.setSyncEnabled(true);
    }

    public String getDocumentId() {
        return bookId;
    }

    public void openPdf() {
        openDocument();
    }

    public void prefetchPage() {
        progressRepo.prefetch(bookId, currentPage + 1);
    }

    public void nextPage() {
        // Ignored while either move is pending or on the last chunk. In chunk mode the next chunk
        // is loaded; otherwise only pendingPage is set, and it takes effect on the next openPdf.
        if (!navigatingForward && !navigatingBack && currentEntry.getIndex() < pageEntries.size() - 1) {
            navigatingForward = true;
            pendingPage = currentPage + 1;
            if (fileMissing) {
                loadStreamingPage(pageEntries.get(currentEntry.getIndex() + 1));
            }
        }
    }

    public void previousPage() {
        // Mirror of nextPage: blocked while a move is pending or on the first chunk.
        if (!navigatingBack && !navigatingForward && currentEntry.getIndex() > 0) {
            navigatingBack = true;
            pendingPage = currentPage - 1;
            if (fileMissing) {
                loadStreamingPage(pageEntries.get(currentEntry.getIndex() - 1));
            }
        }
    }

    public void setSelector(ReadingTheme readingTheme) {
        // The stored theme is used by the next configuration and by applyMetadata.
        skipNextUpdate = true;
        this.readingTheme = readingTheme;
    }

    /**
     * Shows the one-based page and percentage: currentPage 49 of 200 shows page 50 and (50 / 200)
     * * 100 = 25. With pageCount zero the double division gives infinity and the int cast gives
     * Integer.MAX_VALUE.
     */
    public void updateProgressUi() {
        readerView.scrollToPage(
                currentPage + 1,
                pageCount,
                (int) ((((double) (currentPage + 1)) / pageCount) * 100)
        );
        new Handler(Looper.getMainLooper()).postDelayed(this::updateNavigation, 100L);
    }

    /**
     * One entry per chunk; cfi and href carry the chunk offset as text, and the title shows the
     * range, so offset 50 with length 25 gives the PAGE string followed by " 50 - 75".
     */
    public ArrayList<ChapterPosition> getTableOfContents() {
        ArrayList<ChapterPosition> contents = new ArrayList<>();
        for (PageEntry entry : pageEntries) {
            ChapterPosition chapter = new ChapterPosition();
            chapter.setCfi(String.valueOf(entry.getOffset()));
            chapter.setHref(String.valueOf(entry.getOffset()));
            chapter.setTitle(context.getString(R.string.PAGE) + String.format(" %s - %s", entry.getOffset(), entry.getOffset() + entry.getLength()));
            chapter.setIdRef(entry.getEntryId());
            contents.add(chapter);
        }
        return contents;
    }

    public void saveBookmark() {
        // Stores the one-based current page together with the id of the chunk that holds it.
        String entryId = progressRepo.getEntry(bookId, currentPage + 1).getEntryId();
        progressRepo.saveEntry(bookId, currentPage + 1, pageCount, entryId);
    }

    public void showTextBoxes() {
        // initSdk may create a fresh engine after an earlier failure; the boxes shown are those
        // from the last extractText.
        if (initSdk()) {
            readerView.setBookmarks(textBoxes);
        }
    }

    public void applyMetadata(PdfDocument.Meta meta) {
        // Title, author and producer are filled from PDF metadata only where the stored values are
        // empty, then saved and shown.
        BookRecord book = downloadRepo.findBook(bookId);
        if (book != null) {
            ReadingState state = book.getInfo().getReadingState();
            state.setBookId(bookId);
            if (state.getTitle().isEmpty()) state.setTitle(meta.getTitle());
            if (state.getAuthor().isEmpty()) state.setAuthor(meta.getAuthor());
            if (state.getProducer().isEmpty()) state.setProducer(meta.getProducer());
            downloadRepo.saveDownloadInfo(state);
            readerView.showChapterTitle(state.getChapterTitle());
            if (readingTheme != null) {
                readerView.applyLocation(readingTheme);
            }
        }
    }

    /**
     * page is the viewer's index in its current document and becomes book-wide through offsetPage;
     * in chunk mode at offset 50, viewer page 3 gives currentPage 53 and saves page 54.
     */
    public void onPageChanged(int page, int total) {
        if (pageCount == 0) pageCount = total;
        currentPage = offsetPage(page);

        saveReadingPage(currentPage + 1);
        updateProgressUi();

        // Streaming books are not reported; this percentage is zero-based, so page 53 of 200
        // reports 26.5, unlike updateProgressUi.
        if (!resource.getFormat().isStreaming()) {
            statsRepo.trackChapterProgress(
                    resource.getBookId(),
                    resource.getResourceId(),
                    String.valueOf(currentPage),
                    (((double) currentPage) / pageCount) * 100,
                    false
            );
        }

        if (skipNextUpdate) {
            skipNextUpdate = false;
        } else {
            readerView.hideSettings();
            // The unconverted page is used because Pdfium holds the same file as the viewer.
            extractText(page);
            showTextBoxes();
        }
    }

    /**
     * pendingPage is kept for the next openPdf; in chunk mode the chunk holding the page is
     * loaded, otherwise the page goes straight to the viewer.
     */
    public void openDocumentAt(int page) {
        pendingPage = page;
        if (fileMissing) {
            loadStreamingPage(progressRepo.getEntry(bookId, page));
        } else {
            pdfView.setPageDuration(page);
        }
    }

    public void goToPosition(double percentage) {
        // percentage is used as a fraction of pageCount and truncated: 0.25 of 200 pages gives
        // page 50.
        pendingPage = (int) (percentage * pageCount);
        if (fileMissing) {
            loadStreamingPage(progressRepo.getEntry(bookId, pendingPage));
        } else {
            pdfView.setPageDuration(pendingPage);
        }
    }
}
