/*
 * Looks up the PhotoView by id in the inflated view and assigns it to the fragment, throwing if it
 * is missing or of another type. unbind clears the field.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import es.velvitro.eleo.R;

public class GalleryImageItemFragment_ViewBinding implements Unbinder {
   private GalleryImageItemFragment target;

   public GalleryImageItemFragment_ViewBinding(GalleryImageItemFragment target, View source) {
      this.target = target;

      target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
   }

   @Override
   public void unbind() {
      GalleryImageItemFragment target = this.target;
      // target is nulled first, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.photoView = null;
   }
}
