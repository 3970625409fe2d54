// Stand-in for the android-pdf-viewer library's view (not served by any registry; a renderer, not rebuilt): it opens
// the document with PdfBox-Android (a served package), shows one page at a time fitted to the width, turns pages on
// a fling or jumpTo, and calls the app's listeners as the library does. Only what the app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.util.SizeF;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Only one page is kept and drawn at a time, so getCurrentPage and getPageCount describe that
 * single page view rather than the library's continuous scroll through all pages.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    enum ScrollDir { NONE, START, END }

    private ScrollDir scrollDir = ScrollDir.NONE;
    private PDDocument document;
    private PDFRenderer renderer;
    private Configurator config;
    private int currentPage;
    private int pageCount;
    private float zoom = 1f;
    private Bitmap pageBitmap;
    private int pageBitmapIndex = -1;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        if (!isInEditMode()) PDFBoxResourceLoader.init(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (config == null) return false;
                if (config.onTap != null && config.onTap.onTap(e)) return true;
                return config.linkHandler != null && tapLink(e.getX(), e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null || !config.enableSwipe) return false;
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                if (velocity < 0) jumpTo(currentPage + 1, true);
                else if (velocity > 0) jumpTo(currentPage - 1, true);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Whether a fling turns the page (the document's setting, while one is loaded). */
    public void setSwipeEnabled(boolean enableSwipe) {
        if (config != null) config.enableSwipe = enableSwipe;
    }

    public int getPageCount() {
        return pageCount;
    }

    public float getZoom() {
        return zoom;
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /**
     * withAnimation is ignored here and the page changes at once; the library animates the scroll
     * to the page when it is true.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (document == null || pageCount == 0) return;
        int target = Math.max(0, Math.min(page, pageCount - 1));
        scrollDir = target > currentPage ? ScrollDir.END : target < currentPage ? ScrollDir.START : ScrollDir.NONE;
        if (target == currentPage) return;
        currentPage = target;
        invalidate();
        if (config.scrollHandle != null) config.scrollHandle.setPageNum(currentPage + 1);
        // The scroll listener gets one call with offset 0 per jump, whereas the library reports
        // the offset continuously as the view scrolls.
        if (config.onPageScroll != null) config.onPageScroll.onPageScrolled(currentPage, 0f);
        if (config.onPageChange != null) config.onPageChange.onPageChanged(currentPage, pageCount);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /** The page size fitted to this view by the configured policy, in pixels (points before layout). */
    public SizeF getPageSize(int pageIndex) {
        if (document == null || pageIndex < 0 || pageIndex >= pageCount) return new SizeF(0, 0);
        PDRectangle box = document.getPage(pageIndex).getMediaBox();
        float w = box.getWidth();
        float h = box.getHeight();
        if (getWidth() == 0 || getHeight() == 0) return new SizeF(w, h);
        FitPolicy policy = config != null ? config.pageFitPolicy : FitPolicy.WIDTH;
        float scale = policy == FitPolicy.HEIGHT ? getHeight() / h
                : policy == FitPolicy.BOTH ? Math.min(getWidth() / w, getHeight() / h) : getWidth() / w;
        return new SizeF(w * scale, h * scale);
    }

    /** Hands the link under the tap, if any, to the link handler. */
    private boolean tapLink(float x, float y) {
        try {
            PDRectangle box = document.getPage(currentPage).getMediaBox();
            float scale = getPageSize(currentPage).getWidth() * zoom / box.getWidth();
            float px = x / scale;
            float py = box.getHeight() - y / scale;
            for (PDAnnotation annotation : document.getPage(currentPage).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) continue;
                PDRectangle r = annotation.getRectangle();
                if (px < r.getLowerLeftX() || px > r.getUpperRightX() || py < r.getLowerLeftY() || py > r.getUpperRightY()) continue;
                PDAction action = ((PDAnnotationLink) annotation).getAction();
                String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
                RectF bounds = new RectF(r.getLowerLeftX() * scale, (box.getHeight() - r.getUpperRightY()) * scale,
                        r.getUpperRightX() * scale, (box.getHeight() - r.getLowerLeftY()) * scale);
                // The link carries no destination page, so links to pages inside the document
                // reach the handler with only their bounds; the library passes the target page
                // index.
                config.linkHandler.handleLinkEvent(new LinkTapEvent(new PdfDocument.Link(bounds, null, uri)));
                return true;
            }
        } catch (IOException e) {
            Log.w(TAG, "links of page " + currentPage, e);
        }
        return false;
    }

    /**
     * Only the current page is measured here; the library compares the length of the whole
     * document with the view.
     */
    public boolean documentFitsView() {
        SizeF size = getPageSize(currentPage);
        return size.getHeight() * zoom <= getHeight() && size.getWidth() * zoom <= getWidth();
    }

    public PdfDocument.Meta getDocumentMeta() {
        PdfDocument.Meta meta = new PdfDocument.Meta();
        if (document == null) return meta;
        PDDocumentInformation info = document.getDocumentInformation();
        setMeta(meta, "title", info.getTitle());
        setMeta(meta, "author", info.getAuthor());
        setMeta(meta, "subject", info.getSubject());
        setMeta(meta, "keywords", info.getKeywords());
        setMeta(meta, "creator", info.getCreator());
        setMeta(meta, "producer", info.getProducer());
        return meta;
    }

    private static void setMeta(PdfDocument.Meta meta, String field, String value) {
        try {
            Field f = PdfDocument.Meta.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(meta, value == null ? "" : value);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "metadata field " + field, e);
        }
    }

    public void recycle() {
        if (config != null && config.scrollHandle != null) config.scrollHandle.destroyLayout();
        closeDocument();
    }

    private void closeDocument() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        document = null;
        renderer = null;
        pageBitmap = null;
        pageBitmapIndex = -1;
        pageCount = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (document == null || getWidth() == 0) return;
        SizeF size = getPageSize(currentPage);
        if (pageBitmapIndex != currentPage) {
            pageBitmapIndex = currentPage;
            try {
                float scale = size.getWidth() / document.getPage(currentPage).getMediaBox().getWidth();
                pageBitmap = renderer.renderImage(currentPage, scale);
            } catch (IOException | RuntimeException e) {
                pageBitmap = null;
                if (config.onPageError != null) config.onPageError.onPageError(currentPage, e);
            }
        }
        int w = Math.round(size.getWidth() * zoom);
        int h = Math.round(size.getHeight() * zoom);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, null, new Rect(0, 0, w, h), paint);
        }
        if (config.onDraw != null) config.onDraw.onLayerDrawn(canvas, w, h, currentPage);
    }

    /**
     * Loading runs on the calling thread and calls the listeners before it returns; the library
     * decodes the document in the background and reports when it is done.
     */
    private void load(Configurator configurator) {
        closeDocument();
        config = configurator;
        try {
            document = config.password == null ? PDDocument.load(config.file) : PDDocument.load(config.file, config.password);
        } catch (IOException | RuntimeException e) {
            document = null;
            if (config.onError != null) config.onError.onError(e);
            else Log.e(TAG, "load pdf error", e);
            return;
        }
        renderer = new PDFRenderer(document);
        pageCount = document.getNumberOfPages();
        currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        scrollDir = ScrollDir.NONE;
        paint.setColorFilter(config.nightMode ? new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})) : null);
        if (config.scrollHandle != null) config.scrollHandle.setupLayout(this);
        invalidate();
        if (config.onLoad != null) config.onLoad.loadComplete(pageCount);
        // Called right after loading, before any page is drawn, unlike the library, which calls it
        // after the first render.
        if (config.onRender != null) config.onRender.onInitiallyRendered(pageCount);
        if (config.onPageChange != null) config.onPageChange.onPageChanged(currentPage, pageCount);
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean nightMode;
        private int defaultPage;
        private String password;
        private FitPolicy pageFitPolicy = FitPolicy.WIDTH;
        private OnDrawListener onDraw;
        private OnTapListener onTap;
        /**
         * With no handler set, taps on links do nothing here; the library's configurator starts
         * with a default handler that opens URIs and jumps to pages.
         */
        private LinkHandler linkHandler;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;
        private OnPageScrollListener onPageScroll;
        private OnPageErrorListener onPageError;
        private OnRenderListener onRender;
        private OnErrorListener onError;
        private ScrollHandle scrollHandle;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        /**
         * The argument is ignored here, as it is by fitEachPage, enableAnnotationRendering,
         * spacing, autoSpacing, pageSnap and pageFling below; the library uses each of these to
         * change zooming, page layout or scrolling.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            paint.setAntiAlias(enable);
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            pageFitPolicy = policy;
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator linkHandler(LinkHandler handler) {
            linkHandler = handler;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            onRender = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
