/*
 * Looks up the views of SearchViewFragment's layout under a root view and stores them in the
 * fragment's fields, resolves two string resources into fields, and sends clicks from three of
 * those views (search_all, backgroundSearch, experiences) to the fragment's single onClick
 * handler. The constructor does all lookups at once and fails if any required id is missing. The
 * three clickable views are also kept here so that unbind can detach their listeners. unbind is
 * meant to be called once: it nulls every view field on the fragment and removes the listeners,
 * and a second call throws.
 */
package velvitro.reader.search.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

import velvitro.reader.search.view.widgets.SearchFilterTypeView;
import velvitro.reader.search.view.widgets.ToolbarSearchView;

public class SearchViewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchViewFragment target;

  /**
   * The clickable views are held only so unbind can remove their click listeners; the fragment's
   * own fields are nulled separately.
   */
  private View searchAllView;

  private View backgroundSearchView;

  private View experiencesView;

  public SearchViewFragment_ViewBinding(final SearchViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field in that error message.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.search_view_container, "field 'mContainerLayout'", FrameLayout.class);
    // This view is both stored in a field and given a click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.search_all, "field 'searchAll' and method 'onClick'");
    // castView checks that the found view is a ConstraintLayout and fails with the field name if
    // it is not.
    target.searchAll = Utils.castView(view, R.id.search_all, "field 'searchAll'", ConstraintLayout.class);
    searchAllView = view;
    // Each listener forwards to the same target.onClick, so the fragment must tell the three
    // sources apart by view id; the debouncing base class drops repeated clicks that arrive before
    // it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchFilterTypeView = Utils.findRequiredViewAsType(source, R.id.searchFilterTypeView, "field 'searchFilterTypeView'", SearchFilterTypeView.class);
    target.motionView = Utils.findRequiredViewAsType(source, R.id.motion_search, "field 'motionView'", MotionLayout.class);
    view = Utils.findRequiredView(source, R.id.backgroundSearch, "field 'backgroundSearch' and method 'onClick'");
    // backgroundSearch is stored as a plain View, so no type check is done for it.
    target.backgroundSearch = view;
    backgroundSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarSearchView = Utils.findRequiredViewAsType(source, R.id.toolBarSearch, "field 'toolbarSearchView'", ToolbarSearchView.class);
    target.viewPagerSearch = Utils.findRequiredViewAsType(source, R.id.viewPagerSearch, "field 'viewPagerSearch'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.loadingViewPager = Utils.findRequiredViewAsType(source, R.id.loadingViewPager, "field 'loadingViewPager'", ProgressBar.class);
    target.txtExperiences = Utils.findRequiredViewAsType(source, R.id.txtExperiences, "field 'txtExperiences'", AppCompatTextView.class);
    target.txtSearchAll = Utils.findRequiredViewAsType(source, R.id.txtSearchAll, "field 'txtSearchAll'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.experiences, "field 'btExperiences' and method 'onClick'");
    target.btExperiences = Utils.castView(view, R.id.experiences, "field 'btExperiences'", ConstraintLayout.class);
    experiencesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchHistoryView = Utils.findRequiredView(source, R.id.search_history_view_container, "field 'searchHistoryView'");
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_history_recycler_view, "field 'searchHistoryRecyclerView'", RecyclerView.class);
    target.searchHistoryClearButton = Utils.findRequiredViewAsType(source, R.id.clear_all_button, "field 'searchHistoryClearButton'", AppCompatButton.class);
    target.recentSearchesTitle = Utils.findRequiredViewAsType(source, R.id.recent_searches_title, "field 'recentSearchesTitle'", AppCompatTextView.class);
    target.searchConstraintContainer = Utils.findRequiredViewAsType(source, R.id.searchConstraintContainer, "field 'searchConstraintContainer'", ConstraintLayout.class);
    // The strings come from the source view's context, so they follow that context's
    // configuration, such as its locale; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mTitle = res.getString(R.string.SEARCH);
    target.mFilterTitle = res.getString(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON);
  }

  @Override
  public void unbind() {
    SearchViewFragment target = this.target;
    // Guards against a second unbind, whose target would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so any later call hits the
    // guard above.
    this.target = null;

    target.mLoadingView = null;
    target.mContainerLayout = null;
    target.searchAll = null;
    target.searchFilterTypeView = null;
    target.motionView = null;
    target.backgroundSearch = null;
    target.toolbarSearchView = null;
    target.viewPagerSearch = null;
    target.tabLayout = null;
    target.loadingViewPager = null;
    target.txtExperiences = null;
    target.txtSearchAll = null;
    target.btExperiences = null;
    target.searchHistoryView = null;
    target.searchHistoryRecyclerView = null;
    target.searchHistoryClearButton = null;
    target.recentSearchesTitle = null;
    target.searchConstraintContainer = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // fragment.
    searchAllView.setOnClickListener(null);
    searchAllView = null;
    backgroundSearchView.setOnClickListener(null);
    backgroundSearchView = null;
    experiencesView.setOnClickListener(null);
    experiencesView = null;
  }
}
