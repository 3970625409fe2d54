/*
 * Tutorial screen holding a pager, page dots and close, next and exit controls. setupPager must
 * run before anything else: it inflates the layout into this view, binds the fields, and wires the
 * adapter, the page listener, a 500 ms scroll and the dots. onPageSelected records the page and
 * switches which controls show. onClick uses that page to advance, and passes close and exit on to
 * the interface set through setRecommendedTutorialInterface.
 */
package velvitro.reader.recommended.view.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

import velvitro.reader.recommended.view.RecommendedView;
import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

import recommended.RecommendedTutorialAdapter;

public class RecommendedTutorialView extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    /**
     * Index of the last selected page, changed only by onPageSelected; it starts at 0.
     */
    private int currentPage;
    private RecommendedView.RecommendedAdapterInterfaces recommendedTutorialInterface;

    @BindView(R.id.tutorial_pager)
    PresentationViewPager pager;

    @BindView(R.id.ic_close)
    AppCompatImageView icClose;

    @BindView(R.id.tabDots)
    TabLayout tabDots;

    @BindView(R.id.ic_next)
    AppCompatImageView icNext;

    @BindView(R.id.text_exit)
    TextView txExit;

    public RecommendedTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupPager(Context context, FragmentManager fragmentManager) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_recommended_tutorial, this, true);
        // With attachToRoot true, inflate returns this layout itself, so the binding fills this
        // view's own fields.
        ButterKnife.bind(view);

        pager.setAdapter(new RecommendedTutorialAdapter(fragmentManager));
        pager.addOnPageChangeListener(this);
        pager.setDurationScroll(500);
        tabDots.setupWithViewPager(pager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // on the last page only the exit text is shown
        icNext.setVisibility(currentPage == 3 ? INVISIBLE : VISIBLE);
        icClose.setVisibility(currentPage == 3 ? INVISIBLE : VISIBLE);
        txExit.setVisibility(currentPage == 3 ? VISIBLE : INVISIBLE);
    }

    @OnClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_close) {
            // Close and exit clicks do nothing until an interface has been set.
            if (recommendedTutorialInterface != null) {
                recommendedTutorialInterface.onCloseTutorial();
            }
        } else if (id == R.id.ic_next) {
            // Index 3 is treated as the last page, so next does nothing there. From page 1 it
            // moves the pager to page 2, and onPageSelected then updates currentPage.
            if (currentPage < 3) {
                pager.setCurrentItem(currentPage + 1);
            }
        } else if (id == R.id.text_exit) {
            if (recommendedTutorialInterface != null) {
                recommendedTutorialInterface.onExitTutorial();
            }
        }
    }

    public void setRecommendedTutorialInterface(RecommendedView.RecommendedAdapterInterfaces recommendedTutorialInterface) {
        this.recommendedTutorialInterface = recommendedTutorialInterface;
    }
}
