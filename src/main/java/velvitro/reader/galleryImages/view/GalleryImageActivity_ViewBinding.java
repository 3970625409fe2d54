/*
 * Connects the gallery activity to its layout. The constructor looks up four views by id in source
 * and stores them in the activity's fields, then routes back-button clicks to onViewClicked.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * contain every id. unbind reverses all of this, once.
 */
package velvitro.reader.galleryImages.view;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class GalleryImageActivity_ViewBinding implements Unbinder {
   private GalleryImageActivity target;

   /**
    * Kept so that unbind can remove the click listener set on it.
    */
   private View backButton;

   public GalleryImageActivity_ViewBinding(GalleryImageActivity target, View source) {
      this.target = target;

      target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
      target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", ConstraintLayout.class);
      target.galleryViewpager = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager, "field 'galleryViewpager'", ViewPager2.class);
      target.recyclerGalleryView = Utils.findRequiredViewAsType(source, R.id.recycler_gallery_view, "field 'recyclerGalleryView'", RecyclerView.class);

      View view;
      view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
      backButton = view;
      // The debouncing listener drops further clicks that arrive before the first has been
      // handled, so a double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
         }
      });
   }

   @Override
   public void unbind() {
      GalleryImageActivity target = this.target;
      // target is cleared by the first call, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.indexText = null;
      target.toolbarContainer = null;
      target.galleryViewpager = null;
      target.recyclerGalleryView = null;

      // Removing the listener stops the button from calling back into the unbound activity.
      backButton.setOnClickListener(null);
      backButton = null;
   }
}
