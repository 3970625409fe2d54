/*
 * Fragment pager whose pages come from a RecommendedPresenter. setData must come before
 * notifyDataSetChanged, which sizes a cache of page fragments to the presenter's count; until then
 * data is null and that call throws NullPointerException.
 */
package recommended;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

import reader.recommended.presenter.RecommendedPresenter;

public class RecommendedPagesAdapter extends FragmentStatePagerAdapter {

    private List<RecommendedPagesItemView> pageViews = new ArrayList<>();
    private RecommendedPresenter data;

    public RecommendedPagesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override public int getCount() {
        return pageViews.size();
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as gone after a data change, so each
     * page is requested again through getItem.
     */
    @Override public int getItemPosition(Object object) {
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    @Override public void notifyDataSetChanged() {
        // The cache is refilled with data.count() nulls on every change, dropping old fragments; a
        // count of zero gives an empty pager.
        pageViews = new ArrayList<>(Collections.nCopies(data.count(), null));
        super.notifyDataSetChanged();
    }

    @Override public Fragment getItem(int position) {
        // An empty slot gets a new page. A filled slot, possible only between changes, is updated
        // with the current book.
        if (pageViews.get(position) == null) {
            RecommendedPagesItemView page = new RecommendedPagesItemView(data.getBookAt(position));
            pageViews.set(position, page);
        } else {
            pageViews.get(position).setItem(data.getBookAt(position) );
        }
        return pageViews.get(position);
    }

    public void setData(RecommendedPresenter recommendedPresenter) {
        this.data = recommendedPresenter;
    }
}
