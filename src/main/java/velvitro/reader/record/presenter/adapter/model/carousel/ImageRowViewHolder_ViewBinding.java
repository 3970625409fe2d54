/*
 * Assigns the gallery container, image, badge container and badge text of an ImageRowViewHolder
 * from the item view, and clears them on unbind.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ImageRowViewHolder_ViewBinding implements Unbinder {
   private ImageRowViewHolder target;

   public ImageRowViewHolder_ViewBinding(ImageRowViewHolder target, View source) {
      this.target = target;

      // findRequiredView returns a plain View, so container and containerMoreImages need no cast;
      // a missing id throws with the quoted field name.
      target.container = Utils.findRequiredView(source, R.id.container_gallery_item, "field 'container'");
      target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
      target.containerMoreImages = Utils.findRequiredView(source, R.id.container_more_images, "field 'containerMoreImages'");
      target.moreImages = Utils.findRequiredViewAsType(source, R.id.more_images, "field 'moreImages'", TextView.class);
   }

   @Override
   public void unbind() {
      ImageRowViewHolder target = this.target;
      // Calling unbind a second time throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.container = null;
      target.image = null;
      target.containerMoreImages = null;
      target.moreImages = null;
   }
}
