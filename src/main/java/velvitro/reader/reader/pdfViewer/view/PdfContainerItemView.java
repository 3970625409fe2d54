/*
 * Hosts a PdfReaderViewer and acts as the reader view for PDF files, turning viewer events into
 * PdfPresenter calls. setupContainer must run before most callbacks, since it creates the
 * presenter and gives containerView to this view and the viewer. configure registers this object
 * as the PDF library's load, render, page-change, scroll-handle and error listener. loadComplete
 * then passes on the document id and metadata, and onInitiallyRendered zooms to screen width,
 * jumps to the stored page and saves a snapshot. pageNum, pageLoaded, lastScrollOffset and
 * destroyed carry state between these callbacks.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import es.velvitro.eleo.R;

import app.reader.PdfViewContract;

import java.io.File;
import java.util.List;

import highlight.HighlightColor;

import pdf2.PdfConfigLoader;

import app.reader.storage.AppUtils;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import theme.ReadingTheme;

import host.ReaderHost;

import app.reader.model.ReaderPresenter;

import pdf.PdfPresenter;

import app.position.ChapterPosition;

import highlight.Highlight;

public class PdfContainerItemView extends ConstraintLayout implements PdfViewContract, PdfConfigLoader, OnPageChangeListener,
    OnPageScrollListener, OnLoadCompleteListener, OnPageErrorListener, OnErrorListener, ScrollHandle, OnRenderListener {

  @BindView(R.id.pdfView)
  PdfReaderViewer mPdfReaderViewer;

  /**
   * Inflated without a parent and never added as a child of this layout; callers reach it through
   * getItemView.
   */
  View itemView;
  private ReadingTheme readingTheme = null;
  private PdfPresenter presenter;
  /**
   * One-based page number received through setPageNum, and -1 until then.
   */
  private int pageNum = -1;
  private boolean destroyed;
  private boolean pageLoaded = false;
  private ContainerReaderView containerView;
  private float lastScrollOffset = -1f;
  private long lastScrollTime;

  public PdfContainerItemView(Context context) {
    super(context);

    this.initView(context);
  }

  private void initView(Context context) {
    this.itemView = LayoutInflater.from(context).inflate(R.layout.fragment_pdf_viewer, null, false);
    ButterKnife.bind(this, itemView);
    startSpeech();

    //Disable long press
    mPdfReaderViewer.setLongClickable(false);
    // Returning true consumes the long press, so the viewer never acts on it.
    mPdfReaderViewer.setOnLongClickListener((v) -> true);

  }

  @Override
  public View getItemView() {
    return this.itemView;
  }

  @Override
  public void highlightText(String key, String tocIndex) {
    // tocIndex is one-based, so "3" opens index 2. An empty string is ignored, and a non-numeric
    // one throws NumberFormatException.
    if (!tocIndex.isEmpty())
      this.presenter.openDocumentAt(Integer.parseInt(tocIndex) - 1);
  }

  @Override
  public void showBookmarkDialog(ChapterPosition chapterInfo) {
    if (chapterInfo != null) {
      // The cfi string is parsed and passed to openDocumentAt as is, without the one-based shift
      // that highlightText applies.
      this.presenter.openDocumentAt(Integer.parseInt(chapterInfo.getCfi()));
    }
  }

  @Override
  public void onReaderReady() {
    if (mPdfReaderViewer != null)
      this.presenter.openPdf();
  }

  @Override
  public void setReadingTheme(ReadingTheme readingTheme) {
    this.readingTheme = readingTheme;
    // Without a presenter, the theme is only stored here.
    if (this.presenter != null)
      this.presenter.setSelector(this.readingTheme);
  }

  private void goToPreviousPage() {
    this.mPdfReaderViewer.goToPreviousPage();
  }

  private void goToNextPage() {
    this.mPdfReaderViewer.goToNextPage();
  }

  @Override
  public void onPageChanged(int pageIndex, int pageCount) {
    // Until loadComplete sets pageLoaded, and again after one change has been forwarded, a change
    // is passed on only when the viewer's scroll direction contains START or END. The page count
    // comes from the viewer, not from the pageCount argument.
    if (!pageLoaded && mPdfReaderViewer.isNotAtEdge())
      return;

    pageLoaded = false;
    this.presenter.onPageChanged(pageIndex, this.mPdfReaderViewer.getPageCount());
  }

  @Override
  public void restoreState() {

  }

  @Override
  public void dismissDialogs() {

  }

  @Override
  public void destroyLayout() {
    this.destroyed = true;
    this.lastScrollOffset = -1f;
  }

  @Override
  public boolean shown() {
    return false;
  }

  @Override
  public void setupLayout(PDFView pdfView) {

  }

  @Override
  public void hideDelayed() {

  }

  @Override
  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;

    // After destroyLayout, the first page-number update hides the container's settings once and
    // clears the flag.
    if (destroyed) {
      containerView.hideSettings();
      destroyed = false;
    }
  }

  @Override
  public void show() {

  }

  @Override
  public void hide() {

  }

  @Override
  public void setScroll(float position) {
    long timeInMillies = System.currentTimeMillis();
    // At most one sample is accepted per 100 ms, and calls inside that window are dropped. A page
    // turn needs two accepted samples at the same position: 0 on page 1, or 1 on the last page.
    // Example with 5 pages and pageNum 5: setScroll(1) stores 1, and setScroll(1) 150 ms later
    // calls presenter.nextPage and clears the stored offset.
    if (lastScrollTime + 100 < timeInMillies) {
      lastScrollTime = System.currentTimeMillis();
      if (lastScrollOffset == position) {
        lastScrollOffset = -1f;
        if (pageNum == 1 && position == 0) {
          this.presenter.previousPage();
        } else if (pageNum == this.mPdfReaderViewer.getPageCount() && position == 1) {
          this.presenter.nextPage();
        }
      } else
        lastScrollOffset = position;
    }
  }

  @Override
  public void onPageScrolled(int page, float positionOffset) {

  }

  @Override
  public void loadComplete(int nbPages) {
    this.pageLoaded = true;
    // Requires setupContainer, since both containerView and presenter are dereferenced here.
    this.containerView.getSelectionPresenter().setDocumentId(presenter.getDocumentId());
    this.presenter.applyMetadata(this.mPdfReaderViewer.getDocumentMeta());
  }

  @Override
  public void onError(Throwable t) {
    this.containerView.showMessage(t.getLocalizedMessage());
  }

  @Override
  public void onPageError(int page, Throwable throwable) {

  }

  @Override
  public PDFView.Configurator configure(File file) {
    return mPdfReaderViewer.loadFile(file).onLoad(this).scrollHandle(this).onPageChange(this)
        .onPageScroll(this).onPageError(this).onRender(this).onError(this);
  }

  @Override
  public void onInitiallyRendered(int nbPages) {
    // The zoom is the screen width divided by the width reported for getPageSize(1), so 1080 / 540
    // gives 2. Both widths are checked to be above zero first. pageNum - 1 turns the one-based
    // page into the viewer's index.
    if (AppUtils.getScreenWidth(getContext()) > 0 && this.mPdfReaderViewer.getPageSize(1).getWidth() > 0) {
      this.mPdfReaderViewer.zoomTo(AppUtils.getScreenWidth(getContext())
          / this.mPdfReaderViewer.getPageSize(1).getWidth());
      this.setPageDuration(pageNum - 1);
    }

    Handler handler = new Handler();
    // captureCurrentPage runs one second later through a Handler on the current thread's Looper
    // and hands the viewer's drawn bitmap to saveCover.
    handler.postDelayed(this::captureCurrentPage, 1000);
  }

  @Override
  public void setGestureDetector(GestureDetector gestureDetector) {

  }

  @Override
  public void setBrightness(double brightnessValue) {
    this.presenter.goToPosition(brightnessValue);
  }

  @Override
  public void refresh() {
    this.presenter.updateProgressUi();
  }

  @Override
  public String getTextRange(int value, int max) {
    // Value 3 and max 10 give the localized page label followed by 3/10.
    return String.format("%s %s/%s", itemView.getContext().getString(R.string.READER_SETTINGS_PAGE), value, max);
  }

  @Override
  public void applyTheme(ReadingTheme readingTheme, String fontName, String colors) {
    this.setReadingTheme(readingTheme);
  }

  @Override
  public void setFontScale(double value) {

  }

  @Override
  public void openUrl(String backgroundColor) {

  }

  @Override
  public void scrollToTop() {
    // Posted to the viewer's queue so the jump runs on its thread after work already queued;
    // turnPageForward does the same.
    mPdfReaderViewer.post(this::goToPreviousPage);
  }

  @Override
  public void turnPageForward() {
    mPdfReaderViewer.post(this::goToNextPage);
  }

  @Override
  public void showMenu() {
    // getCurrentPage is zero-based, so with 10 pages, index 8 moves inside the viewer while index
    // 9 calls presenter.nextPage. Clearing lastScrollOffset keeps an earlier sample in setScroll
    // from pairing with the next one.
    if (this.mPdfReaderViewer.getCurrentPage() < this.mPdfReaderViewer.getPageCount() - 1) {
      this.lastScrollOffset = -1f;
      this.mPdfReaderViewer.goToNextPage();
    } else
      this.presenter.nextPage();
  }

  @Override
  public void hideMenu() {
    // Mirrors showMenu: at index 0, control passes to presenter.previousPage.
    if (this.mPdfReaderViewer.getCurrentPage() > 0) {
      this.lastScrollOffset = -1f;
      this.mPdfReaderViewer.goToPreviousPage();
    } else
      this.presenter.previousPage();
  }

  @Override
  public void resetView() {

  }

  @Override
  public void showChapters(List<Highlight> highlight) {

  }

  @Override
  public void showDictionary(String uri, HighlightColor color) {

  }

  @Override
  public void goToPage(int index, String uri) {

  }

  @Override
  public void showError(String uri) {

  }

  @Override
  public void showHelp() {
    this.presenter.saveBookmark();
  }

  @Override
  public void disableNightMode() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void showTranslation(HighlightColor color, String text) {

  }

  @Override
  public void hideControls() {

  }

  @Override
  public void showLoader() {

  }

  @Override
  public void onResume() {

  }


  @Override
  public contract.ReaderPresenter getThemeConfig() {
    return null;
  }

  @Override
  public void updateProgress() {

  }

  @Override
  public void evaluateScript(ValueCallback<String> callback) {

  }

  @Override
  public void saveHighlight(String event, String value) {

  }

  private void captureCurrentPage() {
    this.presenter.saveCover(mPdfReaderViewer.getCurrentPageBitmap());
  }

  @Override
  public void setPageDuration(long currentPage) {
    // Jumps without animation, narrowing the long index to int.
    this.mPdfReaderViewer.jumpTo((int) currentPage, false);
  }

  @Override
  public void close() {
    this.presenter.enableSync();
  }

  @Override
  public void addNote(String fontName, int size) {

  }

  @Override
  public void showBookmarks() {
    this.presenter.showTextBoxes();
  }

  @Override
  public void finishReading() {
    this.presenter.prefetchPage();
  }

  @Override
  public void onPageReady() {

  }

  @Override
  public void enableNightMode() {

  }

  @Override
  public void startSpeech() {

  }

  @Override
  public void showSettings() {

  }

  @Override
  public void setupContainer(ReaderHost readerHost, ContainerReaderView containerView) {
    this.containerView = containerView;
    // Every presenter call in this class depends on this assignment. The viewer also receives the
    // container view, which its touch, tap and draw hooks use.
    this.presenter = new PdfPresenter(containerView, readerHost.getPresenter(), readerHost.getContext());
    this.mPdfReaderViewer.setContainerReaderView(this.containerView);
  }

  @Override
  public void stopSpeech() {

  }
}
