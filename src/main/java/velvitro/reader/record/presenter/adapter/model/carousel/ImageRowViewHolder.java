/*
 * Shows one gallery image with an optional "+N" badge for images not shown. The image is fetched
 * through GlideHelper; when the bitmap is ready the container is sized to a square of imageSize
 * and the bitmap is set, so setImageSize should be called before loadImage completes.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.GlideException;

import es.velvitro.eleo.R;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import velvitro.reader.utils.glide.GlideHelper;

import com.bumptech.glide.load.DataSource;

public class ImageRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Side of the square container in pixels; stays 0 until setImageSize is called.
     */
    private int imageSize;

    @BindView(R.id.container_gallery_item)
    View container;
    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.container_more_images)
    View containerMoreImages;
    @BindView(R.id.more_images)
    TextView moreImages;

    public ImageRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void loadImage(String cover) {
        GlideHelper.getInstance().loadBitmap(container.getContext(), cover, new RequestListener<Bitmap>() {
            private void showBitmap(Bitmap resource) {
                container.getLayoutParams().width = imageSize;
                container.getLayoutParams().height = imageSize;
                image.setImageBitmap(resource);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; no image is set here.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The resize and bitmap update are posted to the image view's queue so they run on
                // the main thread; returning false lets Glide go on with its normal handling.
                image.post(() -> showBitmap(resource));
                return false;
            }
        });
    }


    public void bindMoreCount(int moreCount) {
        // A positive count shows the badge, for example "+3" for 3; zero or less hides it and
        // clears the text.
        containerMoreImages.setVisibility(moreCount > 0 ? View.VISIBLE : View.GONE);
        moreImages.setText(moreCount > 0 ? "+" + String.valueOf(moreCount) : "");
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
}
