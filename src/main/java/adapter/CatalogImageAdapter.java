/*
 * Shows up to four images of a record in one row, each cell a quarter of the list's width, and
 * starts a GalleryImageIntent with every image URL when a cell is tapped. Attaching to a
 * RecyclerView registers a one-shot layout listener that sets the cell width and refreshes the
 * list, and new holders take that width. The last shown cell also gets the count of images not
 * shown.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import mi.ImageInfo;

import velvitro.reader.galleryImages.view.intents.GalleryImageIntent;
import velvitro.reader.record.presenter.adapter.model.carousel.ImageRowViewHolder;

public class CatalogImageAdapter extends RecyclerView.Adapter<ImageRowViewHolder> {
    private final int columns = 4;
    /**
     * While zero, new holders keep the size from their layout.
     */
    private int itemWidth = 0;
    private List<ImageInfo> images = new ArrayList<>();
    private RecyclerView recyclerView;

    public CatalogImageAdapter() {
        super();
    }

    /**
     * Builds the URL list from all images, not just the shown cells, so the gallery opens at this
     * position and can reach the rest.
     */
    private void onImageClick(ImageRowViewHolder itemViewHolder, int position, View view) {
        List<String> imagesUrls = new ArrayList<>();
        for (ImageInfo image : images) {
            imagesUrls.add(image.getUrl());
        }
        new GalleryImageIntent(itemViewHolder.itemView.getContext(), imagesUrls, position).start();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setEnabled(false);
        this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RecyclerView attached = CatalogImageAdapter.this.recyclerView;
                // Removing the listener on the first layout with a size stops the width from being
                // recomputed on later layouts; for example, 1080 px wide gives cells of 270 px.
                if (attached.getHeight() > 0 || attached.getWidth() > 0) {
                    attached.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    itemWidth = attached.getWidth() / columns;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setImages(List<ImageInfo> items) {
        images = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageRowViewHolder itemViewHolder, int position) {
        if (images.size() > position) {
            itemViewHolder.itemView.setTag(images);
            itemViewHolder.loadImage(images.get(position).getUrl());
            // Only the last shown cell gets a real count. With 7 images, 4 show and it gets 3;
            // with exactly 4 it gets 0; every other cell gets -1.
            itemViewHolder.bindMoreCount(position == getItemCount() - 1 ? images.size() - columns : -1);
            itemViewHolder.itemView.setOnClickListener(view -> onImageClick(itemViewHolder, position, view));
        }
    }

    @Override
    public ImageRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_details_image_item_layout, parent, false);
        ImageRowViewHolder holder = new ImageRowViewHolder(typeView);
        if (itemWidth > 0)
            holder.setImageSize(itemWidth);
        return holder;
    }

    @Override
    public int getItemCount() {
        return Math.min(images.size(), columns);
    }
}
