/*
 * Wires the recommendations fragment's bound fields to its inflated layout. The constructor looks
 * up each required view by id, assigns it, and reads the title string from resources. unbind drops
 * the view references and the target, so it may run only once per binding.
 */
package velvitro.reader.recommended.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment_ViewBinding implements Unbinder {

    private RecommendedFragment target;

    public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.recommendedEmptyViewText = Utils.findRequiredViewAsType(source, R.id.recommended_empty_view_text, "field 'recommendedEmptyViewText'", TextView.class);
        target.recommendedTutorialView = Utils.findRequiredViewAsType(source, R.id.recommended_tutorial_view, "field 'recommendedTutorialView'", RecommendedTutorialView.class);
        target.emptyListView = Utils.findRequiredView(source, R.id.recommended_empty_list, "field 'emptyListView'");
        target.recommendedPagesView = Utils.findRequiredViewAsType(source, R.id.recommended_pages_view, "field 'recommendedPagesView'",
                RecommendedPagesView.class);
        target.onLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'onLoadingView'",
                NotTouchableLoadingView.class);

        // The title is read through the source view's context, and unbind leaves it in place
        // because it is not a view.
        target.mTitle = source.getContext().getResources().getString(R.string.RECOMMENDATIONS);
    }

  @Override
  public void unbind() {
    RecommendedFragment target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendedEmptyViewText = null;
    target.recommendedTutorialView = null;
    target.emptyListView = null;
    target.recommendedPagesView = null;
    target.onLoadingView = null;
  }
}
