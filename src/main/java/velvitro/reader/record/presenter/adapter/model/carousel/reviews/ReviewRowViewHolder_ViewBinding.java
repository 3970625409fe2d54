package velvitro.reader.record.presenter.adapter.model.carousel.reviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import binder.ViewFinder;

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
        target.imgUser = ViewFinder.findRequiredViewAsType(view, R.id.iv_user, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = ViewFinder.findRequiredViewAsType(view, R.id.tv_initial, "field 'txtInitial'", AppCompatTextView.class);
        target.name = ViewFinder.findRequiredViewAsType(view, R.id.tv_name, "field 'name'", AppCompatTextView.class);
        target.date = ViewFinder.findRequiredViewAsType(view, R.id.tv_date, "field 'date'", AppCompatTextView.class);
        target.hour = ViewFinder.findRequiredViewAsType(view, R.id.tv_hour, "field 'hour'", AppCompatTextView.class);
        target.comment = ViewFinder.findRequiredViewAsType(view, R.id.tv_review, "field 'comment'", AppCompatTextView.class);
    }
}
