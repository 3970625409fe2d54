/*
 * Binds the library text, availability text and status icon of a PhysicalRowViewHolder by id, and
 * releases them on unbind.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class PhysicalRowViewHolder_ViewBinding implements Unbinder {
   private PhysicalRowViewHolder target;

   public PhysicalRowViewHolder_ViewBinding(PhysicalRowViewHolder target, View source) {
      this.target = target;

      // Each lookup throws if its view is absent or of the wrong class, so the row layout must
      // contain all three ids.
      target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txtLibrary, "field 'txtLibrary'", AppCompatTextView.class);
      target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", AppCompatTextView.class);
      target.iconStatus = Utils.findRequiredViewAsType(source, R.id.iconStatus, "field 'iconStatus'", AppCompatImageView.class);
   }

   @Override
   public void unbind() {
      PhysicalRowViewHolder target = this.target;
      // Unbinding twice throws; otherwise the holder's view fields are set to null so they no
      // longer reference the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.txtLibrary = null;
      target.txtAvailable = null;
      target.iconStatus = null;
   }
}
