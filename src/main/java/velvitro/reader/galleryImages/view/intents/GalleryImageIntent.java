/*
 * Packs the image URLs and the start position into an explicit intent for GalleryImageActivity,
 * then starts it from the same context it was built with.
 */
package velvitro.reader.galleryImages.view.intents;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import velvitro.reader.galleryImages.view.GalleryImageActivity;

/**
 * Opens the full-screen gallery on the given images, starting at the given one.
 */
public class GalleryImageIntent extends Intent {

    private final Context context;

    public GalleryImageIntent(Context context, List<String> imageUrls, int index) {
        super(context, GalleryImageActivity.class);
        this.context = context;
        // A null list throws a NullPointerException here; an empty one gives an empty array.
        putExtra("extras_gallery_urls", imageUrls.toArray(new String[0]));
        putExtra("extras_gallery_index", index);
    }

    public void start() {
        context.startActivity(this);
    }
}
