/*
 * Abstract binding for a badge group item. It exposes a guideline, a title and a RecyclerView of
 * badges, and keeps an ItemBadgeGroupViewModel for the concrete subclass to set. The short inflate
 * supplies the default component, and the long one inflates item_badges_group and casts the
 * result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeGroupViewModel;

public abstract class ItemBadgesGroupBinding extends ViewDataBinding {
  public final Guideline badgeGuideline;

  public final RecyclerView badgesList;

  public final AppCompatTextView badgesTitle;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it, or null before the first
   * set.
   */
  protected ItemBadgeGroupViewModel mViewModel;

  protected ItemBadgesGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline badgeGuideline, RecyclerView badgesList, AppCompatTextView badgesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeGuideline = badgeGuideline;
    this.badgesList = badgesList;
    this.badgesTitle = badgesTitle;
  }

  public abstract void setViewModel(ItemBadgeGroupViewModel viewModel);

  public static ItemBadgesGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBadgesGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Throws ClassCastException if the layout is mapped to a different binding class.
    return (ItemBadgesGroupBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_badges_group, root, attachToRoot, component);
  }

    public ItemBadgeGroupViewModel getViewModel() {
        return mViewModel;
    }
}
