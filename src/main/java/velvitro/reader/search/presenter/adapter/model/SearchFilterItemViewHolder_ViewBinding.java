/*
 * Fills the filter row holder's view fields by id from the row view and loads its see-more and
 * see-less strings from the row's resources. unbind clears the view fields again.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class SearchFilterItemViewHolder_ViewBinding implements Unbinder {
  private SearchFilterItemViewHolder target;

  public SearchFilterItemViewHolder_ViewBinding(SearchFilterItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the layout lacks the id or holds another view
    // type, rather than leaving the field null.
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.filter_label, "field 'txtLabel'", TextView.class);
    target.mRecyclerValues = Utils.findRequiredViewAsType(source, R.id.filter_list_values, "field 'mRecyclerValues'", RecyclerView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.search_filter_list_item_view, "field 'motionLayout'", MotionLayout.class);
    // arrowView is fetched without a type check because its field is a plain View.
    target.arrowView = Utils.findRequiredView(source, R.id.arrows_direction, "field 'arrowView'");
    // The strings come from the source view's context, so they follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    target.strListMore = res.getString(R.string.STRING_LIST_SEE_MORE);
    target.strListLess = res.getString(R.string.STRING_LIST_SEE_LESS);
  }

  @Override
  public void unbind() {
    SearchFilterItemViewHolder target = this.target;
    // The target is nulled on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are dropped; the two strings stay set on the holder.
    target.txtLabel = null;
    target.mRecyclerValues = null;
    target.motionLayout = null;
    target.arrowView = null;
  }
}
