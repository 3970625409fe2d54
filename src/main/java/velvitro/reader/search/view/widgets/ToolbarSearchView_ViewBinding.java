/*
 * Binds the search toolbar's child views from an inflated layout into fields of a
 * ToolbarSearchView and loads two strings from resources. The constructor does every lookup at
 * once and sends clicks from five of the views to the target's single onClick method through
 * debounced listeners. unbind can run only once after that: it clears the target's fields and
 * detaches the listeners that the constructor attached. Each clickable view is also kept in a
 * private field, so unbind can reach it after the target's fields are nulled.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class ToolbarSearchView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it as the "already cleared" marker.
   */
  private ToolbarSearchView target;

  /**
   * These five private views are the ones that got click listeners, and unbind uses them to detach
   * those listeners.
   */
  private View searchFilterTypeView;

  private View searchFilterTypeArrowView;

  private View micView;

  private View cancelEditView;

  private View backButtonView;

  /**
   * Required lookups fail with an exception when an id is missing from source, and the quoted
   * description names the field and method in that message.
   */
  public ToolbarSearchView_ViewBinding(final ToolbarSearchView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_filter_type, "field 'searchFilterType' and method 'onClick'");
    target.searchFilterType = Utils.castView(view, R.id.search_filter_type, "field 'searchFilterType'", ImageView.class);
    searchFilterTypeView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches target.onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow' and method 'onClick'");
    target.searchFilterTypeArrow = Utils.castView(view, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow'", ImageView.class);
    searchFilterTypeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text and the motion layout take no listener, so they need no private copy for
    // unbind.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.search_mic, "field 'searchMic' and method 'onClick'");
    target.searchMic = Utils.castView(view, R.id.search_mic, "field 'searchMic'", ImageView.class);
    micView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motion_toolbar_search, "field 'motionLayout'", MotionLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_edit, "field 'cancelEditView' and method 'onClick'");
    // The cancel view is stored as a plain View with no cast, so any view type with this id fits.
    target.cancelEditView = view;
    cancelEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewSeparator = Utils.findRequiredView(source, R.id.view_vertical_separator, "field 'viewSeparator'");
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", AppCompatImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings come from the context of source, so they follow that context's locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contentTypeContract = res.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
    target.contentTypeExpand = res.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
  }

  @Override
  public void unbind() {
    ToolbarSearchView target = this.target;
    // A second call finds target null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFilterType = null;
    target.searchFilterTypeArrow = null;
    target.searchEditText = null;
    target.searchMic = null;
    target.motionLayout = null;
    target.cancelEditView = null;
    target.viewSeparator = null;
    target.backButton = null;

    // Removing the listeners drops their references to the old target; they are anonymous classes
    // that capture it.
    searchFilterTypeView.setOnClickListener(null);
    searchFilterTypeView = null;
    searchFilterTypeArrowView.setOnClickListener(null);
    searchFilterTypeArrowView = null;
    micView.setOnClickListener(null);
    micView = null;
    cancelEditView.setOnClickListener(null);
    cancelEditView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
