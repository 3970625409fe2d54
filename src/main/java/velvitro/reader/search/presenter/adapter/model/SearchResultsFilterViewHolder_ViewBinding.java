/*
 * Connects a SearchResultsFilterViewHolder to its layout. The constructor finds each required view
 * by id and stores it in the holder's fields, routes clicks on the title, show more, show less,
 * show all and arrow views to the holder's onClick, and loads the four accessibility strings from
 * resources. Each clickable view is also kept in its own field so unbind can detach its listener
 * after nulling the holder's fields.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class SearchResultsFilterViewHolder_ViewBinding implements Unbinder {
  private SearchResultsFilterViewHolder target;

  private View viewShowLess;

  private View viewLabelResultFilter;

  private View viewShowMore;

  private View viewShowAll;

  private View viewArrowsDirection;

  public SearchResultsFilterViewHolder_ViewBinding(SearchResultsFilterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the title is a
    // TextView, so one view serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.label_result_filter, "field 'txtLabel' and method 'onClick'");
    target.txtLabel = Utils.castView(view, R.id.label_result_filter, "field 'txtLabel'", TextView.class);
    viewLabelResultFilter = view;
    // DebouncingOnClickListener filters closely repeated clicks before calling target.onClick;
    // each listener captures the target, which keeps the holder reachable until unbind removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.recycler_result_filter, "field 'mRecyclerValues'", RecyclerView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_result_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    view = Utils.findRequiredView(source, R.id.show_more, "field 'showMore' and method 'onClick'");
    target.showMore = view;
    viewShowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_less, "field 'showLess' and method 'onClick'");
    target.showLess = view;
    viewShowLess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_all, "field 'showAll' and method 'onClick'");
    target.showAll = view;
    viewShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View arrowsView;
    // The arrow view has no field in the holder; it is kept here only so its listener can be
    // cleared.
    arrowsView = Utils.findRequiredView(source, R.id.arrows_direction, "method 'onClick'");
    viewArrowsDirection = arrowsView;
    arrowsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The strings are read through the source view's context, so they follow that context's locale
    // and configuration.
    Resources res = source.getContext().getResources();
    target.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
    target.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
    target.strContract = res.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
    target.strExpand = res.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
  }

  @Override
  public void unbind() {
    SearchResultsFilterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLabel = null;
    target.mRecyclerValues = null;
    target.motionLayout = null;
    target.showMore = null;
    target.showLess = null;
    target.showAll = null;

    // Removing the listeners stops the views from referencing the holder; a second unbind throws
    // at the check above before reaching these lines.
    viewShowLess.setOnClickListener(null);
    viewShowLess = null;
    viewLabelResultFilter.setOnClickListener(null);
    viewLabelResultFilter = null;
    viewShowMore.setOnClickListener(null);
    viewShowMore = null;
    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewArrowsDirection.setOnClickListener(null);
    viewArrowsDirection = null;
  }
}
