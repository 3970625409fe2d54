/*
 * Hosts a ViewPager of recommended books under accept and reject buttons. setup inflates the
 * layout into this view, builds the adapter from the presenter and listens for page changes, so
 * setRecommendedPresenter must be called first. onPageSelected records the current page. A button
 * tap logs an analytics event and passes the book at that page to the presenter.
 */
package velvitro.reader.recommended.view.recommendedPages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import velvitro.reader.utils.widgets.RipplePulseLayout;

import reader.recommended.presenter.RecommendedPresenter;

import recommended.RecommendedPagesAdapter;

import locator.ServiceLocator;

import analytics.AnalyticsTracker;

/**
 * Creates a PageView where recommended could be shown
 */
public class RecommendedPagesView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    /**
     * Starts at 0 and changes only when a page is selected, so the first page counts before any
     * swipe.
     */
    private int currentPage;
    private RecommendedPagesAdapter adapter;
    private RecommendedPresenter presenter;

    @BindView(R.id.recommended_pager)
    ViewPager pager;

    public RecommendedPagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager fragmentManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recommended_pages, this, true);

        // inflate with attachToRoot true returns this view, so this call binds the pager and the
        // button handlers to this object.
        ButterKnife.bind(view);

        adapter = new RecommendedPagesAdapter(fragmentManager);
        adapter.setData(presenter);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

        adapter.notifyDataSetChanged();
    }

    public void setRecommendedPresenter(RecommendedPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only valid after setup, which creates the adapter.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // No implementation needed
    }

    @OnClick({R.id.accept_recommended, R.id.reject_recommended})
    public void onClick(View view) {

        if (view instanceof RipplePulseLayout) {
            ((RipplePulseLayout) view).startRippleAnimation();
            // The ripple stops itself one second after it starts.
            view.postDelayed(((RipplePulseLayout)view)::stopRippleAnimation, 1000);
        }

        AnalyticsTracker tracker = (AnalyticsTracker) ServiceLocator.get(AnalyticsTracker.class);

        int viewId = view.getId();
        // Accept requests the current book and reject opens it; both skip the presenter call when
        // no presenter is set, though the event is still tracked.
        if (viewId == R.id.accept_recommended) {
            tracker.trackEvent("EVENT_RECOMMENDATIONS_ACCEPT");
            if (presenter != null) {
                presenter.requestBook(presenter.getBookAt(currentPage));
            }
        } else if (viewId == R.id.reject_recommended) {
            tracker.trackEvent("EVENT_RECOMMENDATIONS_REJECT");
            if (presenter != null) {
                presenter.open(presenter.getBookAt(currentPage));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
