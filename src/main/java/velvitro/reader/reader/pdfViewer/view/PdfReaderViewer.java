/*
 * Extends the PDF library's PDFView with horizontal, page-snapping paging, page-step helpers, a
 * bitmap snapshot of the view and hooks into the reader container. setContainerReaderView must be
 * called before touches, taps or draws arrive, because onInterceptTouchEvent, onTap and
 * onLayerDrawn use the container or the tap handler it creates. Each loadFile arms a one-time
 * setup that runs on the next drawn layer.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.lang.reflect.Field;

import app.reader.gesture.ReaderGestureListener;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import selection.ViewMode;

public class PdfReaderViewer extends PDFView implements OnDrawListener, LinkHandler, OnTapListener {

  private ReaderGestureListener tapHandler;
  private ContainerReaderView containerReaderView;
  private boolean initialRenderPending = true;

  public PdfReaderViewer(Context context, AttributeSet set) {
    super(context, set);
  }

  public Configurator loadFile(File file) {
    // Re-armed for each file, so onLayerDrawn repeats its setup for every new document.
    this.initialRenderPending = true;
    return fromFile(file).enableSwipe(true).swipeHorizontal(true).enableDoubletap(false).fitEachPage(false)
        .onDraw(this).onTap(this).enableAnnotationRendering(true).enableAntialiasing(true).spacing(8)
        .autoSpacing(false).linkHandler(this).pageFitPolicy(FitPolicy.WIDTH).pageSnap(true).pageFling(true);
  }

  public boolean isNotAtEdge() {
    // True when the reflected direction names neither END nor START, and also when the read
    // failed.
    return !this.getScrollDirection().contains("END") && !this.getScrollDirection().contains("START");
  }

  public void goToNextPage() {
    this.jumpTo(getCurrentPage() + 1, true);
  }

  public void goToPreviousPage() {
    // At index 0 nothing happens, so the jump never targets -1.
    if (getCurrentPage() > 0)
      this.jumpTo(getCurrentPage() - 1, true);
  }

  /**
   * Treats a NullPointerException thrown by the superclass as a fitting document.
   */
  @Override
  public boolean documentFitsView() {
    try {
      return super.documentFitsView();
    } catch (NullPointerException e) {
      return true;
    }

  }

  /**
   * Reads the private scroll direction field of PDFView by reflection.
   */
  public String getScrollDirection() {
    try {
      // The lookup starts from getClass().getSuperclass(), so it reaches PDFView's field only
      // while this class is the runtime type.
      Field scrollDirField = getClass().getSuperclass().getDeclaredField("scrollDir");
      scrollDirField.setAccessible(true);
      return scrollDirField.get(this).toString();
    } catch (IllegalAccessException | NoSuchFieldException e) {
      return "";
    }
  }

  public Bitmap getCurrentPageBitmap() {
    // ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
    // createBitmap throws if the view has zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    this.draw(canvas);
    return bitmap;
  }

  @Override
  public void handleLinkEvent(LinkTapEvent linkTapEvent) {
    String url = linkTapEvent.getLink().getUri();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Checked again on every touch: swiping works only while the container's mode is
    // VIEW_MODE_READING. Returning false never takes the event away from child views.
    setSwipeEnabled(containerReaderView.getPresenter() == ViewMode.VIEW_MODE_READING);
    return false;
  }

  @Override
  public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    // Runs once per loaded file, hiding the settings and toolbar and turning on selection.
    if (this.initialRenderPending) {
      this.initialRenderPending = false;
      this.containerReaderView.hideSettings();
      this.containerReaderView.setToolbarVisible(false);
      this.containerReaderView.setSelectionEnabled(true);
    }

  }

  @Override
  public boolean onTap(MotionEvent e) {
    // Returning false reports the tap as not consumed by this listener.
    this.tapHandler.onSingleTapUp(e);
    return false;
  }

  @Override
  public void requestDisallowInterceptTouchEvent(boolean disallow) {
    super.requestDisallowInterceptTouchEvent(disallow);
  }

  public void setContainerReaderView(ContainerReaderView containerReaderView) {
    this.containerReaderView = containerReaderView;
    this.tapHandler = new ReaderGestureListener(this.containerReaderView, getContext());
  }
}
