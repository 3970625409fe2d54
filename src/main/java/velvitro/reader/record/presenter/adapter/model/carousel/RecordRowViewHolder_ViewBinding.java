/*
 * Binds the cover, title and format icon of a RecordRowViewHolder and connects a tap on the cover
 * to its onClick, releasing all of it on unbind.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder_ViewBinding implements Unbinder {
   private RecordRowViewHolder target;

   private View clickView;

   public RecordRowViewHolder_ViewBinding(final RecordRowViewHolder target, View source) {
      this.target = target;

      View view;
      // The cover is found as a plain view first, so the same reference can be cast for the field
      // and kept for the click listener.
      view = Utils.findRequiredView(source, R.id.imgCover, "field 'recordCover' and method 'onClick'");
      target.recordCover = Utils.castView(view, R.id.imgCover, "field 'recordCover'", ThumbnailImageView.class);
      clickView = view;
      // The debouncing listener drops repeat taps that arrive before it resets, so a quick double
      // tap selects the record once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
             target.onClick(p0);
         }
      });
      target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
      target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", ImageView.class);
   }

   @Override
   public void unbind() {
      RecordRowViewHolder target = this.target;
      // A second unbind throws; otherwise target and the view fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.recordCover = null;
      target.txtTitle = null;
      target.iconBook = null;

      // Removing the listener keeps the cover view from calling onClick on a holder that has been
      // released.
      clickView.setOnClickListener(null);
      clickView = null;
   }
}
