/*
 * Finds the thumbnail row's three views by id and stores them on the holder. unbind nulls them.
 */
package velvitro.reader.galleryImages.view.adapters.model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class GalleryItemViewHolder_ViewBinding implements Unbinder {
   private GalleryItemViewHolder target;

   public GalleryItemViewHolder_ViewBinding(GalleryItemViewHolder target, View source) {
      this.target = target;

      // container and backgroundSelected are plain View fields, so they are looked up without a
      // type check. Only photoView is checked to be an ImageView.
      target.container = Utils.findRequiredView(source, R.id.container_photo_view, "field 'container'");
      target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
      target.backgroundSelected = Utils.findRequiredView(source, R.id.background_selected, "field 'backgroundSelected'");
   }

   @Override
   public void unbind() {
      GalleryItemViewHolder target = this.target;
      // Clearing target first makes a second unbind throw instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.container = null;
      target.photoView = null;
      target.backgroundSelected = null;
   }
}
