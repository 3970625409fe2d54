/*
 * Binds each URL to a cell inflated from item_gallery_thumbnail and marks the cell at
 * selectedPosition. A tap only reports the cell's position to the Listener. The highlight moves
 * through setSelectedPosition, which rebinds only the old and new cells.
 */
package thumbnails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.eleo.R;

import velvitro.reader.galleryImages.view.adapters.model.GalleryItemViewHolder;

/**
 * The gallery's thumbnail strip: one cell per picture URL; the cell at the selected position is
 * highlighted, and a tap on a cell asks the listener to show that page.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<GalleryItemViewHolder> {

   public interface Listener {
      void selectPage(int position);
   }

   private final List<String> pictureUrls;
   private final LayoutInflater inflater;
   private final Listener listener;
   /**
    * NO_POSITION until setSelectedPosition is first called, so no cell starts highlighted.
    */
   private int selectedPosition = RecyclerView.NO_POSITION;

   public ThumbnailAdapter(List<String> pictureUrls, Context context, Listener listener) {
      this.pictureUrls = pictureUrls;
      this.inflater = LayoutInflater.from(context);
      this.listener = listener;
   }

   @NonNull
   @Override
   public GalleryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.item_gallery_thumbnail, parent, false);
      return new GalleryItemViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull GalleryItemViewHolder holder, int position) {
      holder.bindImage(pictureUrls.get(position));
      holder.setSelectedState(position == selectedPosition);
      holder.itemView.setOnClickListener(v -> {
         // Read at tap time, not from the bound position, since items may have moved since
         // binding; NO_POSITION drops the tap.
         int adapterPosition = holder.getBindingAdapterPosition();
         if (adapterPosition != RecyclerView.NO_POSITION) {
            listener.selectPage(adapterPosition);
         }
      });
   }

   @Override
   public int getItemCount() {
      return pictureUrls.size();
   }

   public void setSelectedPosition(int position) {
      int previous = selectedPosition;
      selectedPosition = position;
      // On the first selection there is no previous cell to refresh; picking the same position
      // again refreshes that one cell twice.
      if (previous != RecyclerView.NO_POSITION) {
         notifyItemChanged(previous);
      }
      notifyItemChanged(position);
   }
}
