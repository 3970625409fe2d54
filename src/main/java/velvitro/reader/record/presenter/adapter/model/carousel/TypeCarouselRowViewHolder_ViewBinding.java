/*
 * Fills a TypeCarouselRowViewHolder's title, carousel list and header views by id and reads the
 * navigate-to label from resources, clearing the view fields on unbind.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class TypeCarouselRowViewHolder_ViewBinding implements Unbinder {
   private TypeCarouselRowViewHolder target;

   public TypeCarouselRowViewHolder_ViewBinding(TypeCarouselRowViewHolder target, View source) {
      this.target = target;

      // The label string comes from the item view's context resources, so it follows that
      // context's locale and configuration.
      Context context = source.getContext();
      Resources res = context.getResources();
      target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
      target.rvCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'rvCarousel'", RecyclerView.class);
      target.navigateToView = Utils.findRequiredView(source, R.id.navigate_to_header, "field 'navigateToView'");
      target.strNavigateTo = res.getString(R.string.STRING_NAVIGATE_TO_LABEL);
   }

   @Override
   public void unbind() {
      TypeCarouselRowViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Only the view fields are cleared; the label string stays assigned after unbind.
      target.recordTitle = null;
      target.rvCarousel = null;
      target.navigateToView = null;
   }
}
