/*
 * Looks up the title and description TextViews of a DetailsRecordRowViewHolder by id, assigns them
 * to its fields, and clears them again on unbind.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class DetailsRecordRowViewHolder_ViewBinding implements Unbinder {
   private DetailsRecordRowViewHolder target;

   public DetailsRecordRowViewHolder_ViewBinding(DetailsRecordRowViewHolder target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has another type; the
      // quoted text names the field in that error.
      target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", TextView.class);
      target.recordDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'recordDescription'", TextView.class);
   }

   @Override
   public void unbind() {
      DetailsRecordRowViewHolder target = this.target;
      // A second unbind throws instead of clearing twice; target is set to null first so that this
      // check catches any later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recordTitle = null;
      target.recordDescription = null;
   }
}
