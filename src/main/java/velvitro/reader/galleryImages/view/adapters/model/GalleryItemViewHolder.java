/*
 * Holds one thumbnail row. It binds its views once in the constructor, loads an image URL into
 * them and shows or hides the selection highlight.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import es.velvitro.eleo.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velvitro.reader.utils.glide.GlideHelper;

public class GalleryItemViewHolder extends RecyclerView.ViewHolder {

   @BindView(R.id.container_photo_view)
   View container;
   @BindView(R.id.photo_view)
   ImageView photoView;
   @BindView(R.id.background_selected)
   View backgroundSelected;

   public GalleryItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
   }

   public void bindImage(String pictureUrl) {
      // A null or empty URL skips loading, so the ImageView keeps whatever drawable it already
      // had.
      if (pictureUrl != null && !pictureUrl.isEmpty()) {
         GlideHelper.getInstance().load(pictureUrl, photoView, -1, true);
      }
   }

   public void setSelectedState(boolean state) {
      // INVISIBLE, unlike GONE, keeps the highlight's space in the layout, so selecting a
      // thumbnail does not change its size.
      backgroundSelected.setVisibility(state ? View.VISIBLE : View.INVISIBLE);
   }

}
