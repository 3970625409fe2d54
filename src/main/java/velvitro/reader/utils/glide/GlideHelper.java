package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.storage.StorageDirs;
import timber.log.Timber;

/**
 * One place for the app's image loading with Glide: covers, avatars and gallery photos into image
 * views, and bitmaps handed to a listener.
 */
public class GlideHelper {

    /** A placeholder of this value (or any value not above 0) means no placeholder. */
    private static final int NO_PLACEHOLDER = -1;

    private static GlideHelper instance;

    /** Covers are saved one after another, off the main thread. */
    private final ExecutorService coverSaver = Executors.newSingleThreadExecutor();

    public static synchronized GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }
        return instance;
    }

    private GlideHelper() {
    }

    public RequestManager with(Context context) {
        return Glide.with(context);
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, NO_PLACEHOLDER, false);
    }

    public void loadImage(String url, ImageView imageView, int placeholder) {
        loadImage(url, imageView, placeholder, false);
    }

    /**
     * Loads url into imageView, showing placeholder (when above 0) until it arrives and when it
     * fails. fitInside keeps the whole image inside the view (photos); otherwise the image is
     * cropped to fill it (covers).
     */
    public void loadImage(String url, ImageView imageView, int placeholder, boolean fitInside) {
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(imageView).load(url);
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request = fitInside ? request.fitCenter() : request.centerCrop();
        request.into(imageView);
    }

    /** Loads url into imageView with the given Glide options (crop, placeholder ...). */
    public void loadImage(String url, RequestOptions options, ImageView imageView) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public void load(String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public void load(String url, ImageView imageView, int placeholder, boolean fitInside) {
        loadImage(url, imageView, placeholder, fitInside);
    }

    /** Loads url as a bitmap; listener hears when it is ready or failed. */
    public void loadBitmap(Context context, String url, RequestListener<Bitmap> listener) {
        Glide.with(context).asBitmap().load(url).listener(listener).submit();
    }

    /**
     * Draws source at width x height, blurred by drawing it radius times smaller and scaling it back
     * up; onReady is given the result.
     */
    public void loadBlurredBackground(Context context, android.graphics.drawable.Drawable source, int radius, int width, int height,
                                      kotlin.jvm.functions.Function1<android.graphics.drawable.Drawable, kotlin.Unit> onReady) {
        int w = Math.max(1, width / Math.max(1, radius)), h = Math.max(1, height / Math.max(1, radius));
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        source.setBounds(0, 0, w, h);
        source.draw(new android.graphics.Canvas(small));
        Bitmap full = Bitmap.createScaledBitmap(small, Math.max(1, width), Math.max(1, height), true);
        onReady.invoke(new android.graphics.drawable.BitmapDrawable(context.getResources(), full));
    }

    /**
     * Keeps a copy of a downloaded title's cover for offline use, in the covers folder as
     * recordId plus the URL's extension ("jpg" when it has none), the name the download's
     * deletion looks for.
     */
    public void saveCover(String recordId, String coverUrl) {
        final Context context = KoinJavaComponent.get(Context.class);
        coverSaver.execute(() -> {
            String lastSegment = android.net.Uri.parse(coverUrl).getLastPathSegment();
            String extension = lastSegment != null && lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf('.') + 1) : "";
            File target = new File(StorageDirs.getApplicationLocationCovers(),
                    recordId + "." + (extension.isEmpty() ? "jpg" : extension));
            try {
                File downloaded = Glide.with(context).downloadOnly().load(coverUrl).submit().get();
                try (InputStream in = new FileInputStream(downloaded); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException | java.util.concurrent.ExecutionException e) {
                Timber.e(e, "Cover not saved for %s", recordId);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    /**
     * Keeps a picture of a title (a PDF's first page) as its cover, in the covers folder as recordId
     * plus the extension given (".jpg").
     */
    public void saveBitmap(String recordId, android.graphics.Bitmap bitmap, String extension) {
        coverSaver.execute(() -> {
            File target = new File(StorageDirs.getApplicationLocationCovers(), recordId + extension);
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                Timber.e(e, "Cover not saved for %s", recordId);
            }
        });
    }
}
