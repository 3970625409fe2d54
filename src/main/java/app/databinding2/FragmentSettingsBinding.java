/*
 * Gives typed access to the fragment_settings layout: two toolbar bindings, a title, five settings
 * rows, a root layout and a container. It also holds a SettingsViewModel that subclasses set
 * through setViewModel. The inflate methods create the concrete binding from the layout resource
 * using the default or a given component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * toolbar and header are both ToolbarAppBarBinding instances, meaning two separate includes of
   * the same layout. Each gives access to its own views.
   */
  public final ToolbarAppBarBinding toolbar;

  public final ToolbarAppBarBinding header;

  public final AppCompatTextView titleView;

  /**
   * The five ItemRowWithIcon rows are custom widgets that are held here only as references.
   */
  public final ItemRowWithIcon recommendationsItem;

  public final ItemRowWithIcon accountItem;

  public final ItemRowWithIcon languageItem;

  public final ItemRowWithIcon notificationsItem;

  public final ItemRowWithIcon aboutItem;

  public final ConstraintLayout rootLayout;

  /**
   * container is a FrameLayout; nothing in this class places content into it.
   */
  public final FrameLayout container;

  protected SettingsViewModel mViewModel;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarAppBarBinding toolbar, ToolbarAppBarBinding header, AppCompatTextView titleView,
      ItemRowWithIcon recommendationsItem, ItemRowWithIcon accountItem, ItemRowWithIcon languageItem,
      ItemRowWithIcon notificationsItem, ItemRowWithIcon aboutItem, ConstraintLayout rootLayout,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.header = header;
    this.titleView = titleView;
    this.recommendationsItem = recommendationsItem;
    this.accountItem = accountItem;
    this.languageItem = languageItem;
    this.notificationsItem = notificationsItem;
    this.aboutItem = aboutItem;
    this.rootLayout = rootLayout;
    this.container = container;
  }

  /**
   * Implementations store the model and request a rebind so that layout expressions pick it up.
   */
  public abstract void setViewModel(SettingsViewModel viewModel);

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component. The parent and attach flag are passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_settings, root, attachToRoot, component);
  }

    /**
     * Returns null until setViewModel is called.
     */
    public SettingsViewModel getViewModel() {
        return mViewModel;
    }
}
