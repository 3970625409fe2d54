package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;

/**
 * One place for the app's image loading with Glide: covers, avatars and gallery photos into image
 * views, and bitmaps handed to a listener.
 */
public class GlideHelper {

    /** A placeholder of this value (or any value not above 0) means no placeholder. */
    private static final int NO_PLACEHOLDER = -1;

    private static GlideHelper instance;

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
}
