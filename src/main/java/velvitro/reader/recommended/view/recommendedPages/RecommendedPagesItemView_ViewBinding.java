package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import bindings.ClickListener;
import bindings.ViewFinder;

/**
 * Binds the page's views and sends cover clicks to onClick. The cover is required both as a field
 * and as the click source.
 */
public class RecommendedPagesItemView_ViewBinding implements Unbinder {

    private RecommendedPagesItemView target;

    private View thumbnailView;

    public RecommendedPagesItemView_ViewBinding(RecommendedPagesItemView target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.recommended_thumbnail, "field 'recommendedThumbnail' and method 'onClick'");
        // The view already found is cast to AppCompatImageView, so a different widget type fails
        // here.
        target.recommendedThumbnail = ViewFinder.castView(view, R.id.recommended_thumbnail, "field 'recommendedThumbnail'",
                AppCompatImageView.class);
        // The reference is kept, which ties the listener's view to this binding.
        thumbnailView = view;

        // Every cover click goes to target.onClick with the clicked view, which drives the expand
        // and collapse toggle.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        // The text fields are all required. A missing id stops binding with the field name in the
        // message.
        target.recommendedTitle = ViewFinder.findRequiredViewAsType(source, R.id.recommended_title, "field 'recommendedTitle'", TextView.class);
        target.recommendedAuthor = ViewFinder.findRequiredViewAsType(source, R.id.recommended_author, "field 'recommendedAuthor'", TextView.class);
        target.recommendedResume = ViewFinder.findRequiredViewAsType(source, R.id.recommended_resume, "field 'recommendedResume'", TextView.class);
        target.recommendedPublisher = ViewFinder.findRequiredViewAsType(source, R.id.recommended_publisher, "field 'recommendedPublisher'", TextView.class);
    }

}
