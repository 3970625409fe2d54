/*
 * Connects the page fragment's fields to its layout and routes cover taps to its onClick. The
 * thumbnail view is kept separately so unbind can remove its click listener after clearing the
 * fields. motionLayout is not touched here.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class RecommendedPagesItemView_ViewBinding implements Unbinder {

    private RecommendedPagesItemView target;

    private View thumbnailView;

    public RecommendedPagesItemView_ViewBinding(RecommendedPagesItemView target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks the type
        // and fails with the field name if it differs.
        view = Utils.findRequiredView(source, R.id.recommended_thumbnail, "field 'recommendedThumbnail' and method 'onClick'");
        target.recommendedThumbnail = Utils.castView(view, R.id.recommended_thumbnail, "field 'recommendedThumbnail'",
                AppCompatImageView.class);
        thumbnailView = view;

        // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
        // a double tap does not toggle twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        target.recommendedTitle = Utils.findRequiredViewAsType(source, R.id.recommended_title, "field 'recommendedTitle'", TextView.class);
        target.recommendedAuthor = Utils.findRequiredViewAsType(source, R.id.recommended_author, "field 'recommendedAuthor'", TextView.class);
        target.recommendedResume = Utils.findRequiredViewAsType(source, R.id.recommended_resume, "field 'recommendedResume'", TextView.class);
        target.recommendedPublisher = Utils.findRequiredViewAsType(source, R.id.recommended_publisher, "field 'recommendedPublisher'", TextView.class);
    }

  @Override
  public void unbind() {
    RecommendedPagesItemView target = this.target;
    // Guards against a second unbind; the target is cleared before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedThumbnail = null;
    target.recommendedTitle = null;
    target.recommendedAuthor = null;
    target.recommendedResume = null;
    target.recommendedPublisher = null;

    // Removing the listener keeps the view from calling into the unbound fragment.
    thumbnailView.setOnClickListener(null);
    thumbnailView = null;
  }
}
