/*
 * Binds the subject TextView of a SubjectRecordRowViewHolder and wires its click to the holder's
 * onClick, undoing both on unbind.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SubjectRecordRowViewHolder_ViewBinding implements Unbinder {
   private SubjectRecordRowViewHolder target;

   private View clickView;

   public SubjectRecordRowViewHolder_ViewBinding(final SubjectRecordRowViewHolder target,
         View source) {
      this.target = target;

      View view;
      // The view is found once and kept in clickView so that unbind can remove the listener set on
      // it.
      view = Utils.findRequiredView(source, R.id.txtSubject, "field 'txtSubject' and method 'onClick'");
      target.txtSubject = Utils.castView(view, R.id.txtSubject, "field 'txtSubject'", TextView.class);
      clickView = view;
      // DebouncingOnClickListener drops taps that arrive before it re-enables itself on the main
      // thread, so a quick double tap calls onClick once.
      clickView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
             target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      SubjectRecordRowViewHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.txtSubject = null;

      // Detaching the listener stops the view from calling into the released holder.
      clickView.setOnClickListener(null);
      clickView = null;
   }
}
