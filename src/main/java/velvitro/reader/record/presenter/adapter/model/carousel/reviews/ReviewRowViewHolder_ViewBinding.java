package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


/**
 * Assigns every bound view of the holder; each lookup is required, so a layout missing one of
 * these ids fails here rather than later with a null field.
 */
public class ReviewRowViewHolder_ViewBinding implements Unbinder {

    private ReviewRowViewHolder target;

    public ReviewRowViewHolder_ViewBinding(ReviewRowViewHolder holder, View view) {
        this.target = holder;
        // txtInitial is bound right after imgUser because setAvatar and loadAvatar both toggle the
        // pair together.
        target.imgUser = Utils.findRequiredViewAsType(view, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(view, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = Utils.findRequiredViewAsType(view, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = Utils.findRequiredViewAsType(view, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
