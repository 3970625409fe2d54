/*
 * Binds the pager field and attaches debounced click listeners to the reject and accept buttons.
 * Both listeners call the same onClick, which tells them apart by id. unbind clears the pager
 * field, detaches both listeners and drops the references.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class RecommendedPagesView_ViewBinding implements Unbinder {

    private RecommendedPagesView target;

    private View rejectView;
    private View acceptView;

    public RecommendedPagesView_ViewBinding(RecommendedPagesView target, View source) {

        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.recommended_pager, "field 'pager'", ViewPager.class);
        // The buttons have no fields and only their listeners are bound; the views are kept so
        // unbind can detach them.
        view = Utils.findRequiredView(source, R.id.reject_recommended, "method 'onClick'");
        rejectView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });

        view = Utils.findRequiredView(source, R.id.accept_recommended, "method 'onClick'");
        acceptView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick(clickView);
            }
        });
    }

  @Override
  public void unbind() {
    RecommendedPagesView target = this.target;
    // A second unbind throws rather than touching the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;

    rejectView.setOnClickListener(null);
    rejectView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
