/*
 * Inflates the library selection layout and exposes its app bar, search input, list and toolbar as
 * typed fields. Both inflate paths pass a null parent and false to inflateInternal, so the caller
 * owns attaching the root view, and layout parameters from a parent are not applied.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import es.velvitro.eleo.R;

public abstract class FragmentSelectLibraryListBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final AppCompatEditText searchInput;

  public final RecyclerView libraryList;

  public final Toolbar toolbar;

  protected FragmentSelectLibraryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, AppCompatEditText searchInput,
      RecyclerView libraryList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.searchInput = searchInput;
    this.libraryList = libraryList;
    this.toolbar = toolbar;
  }

  /**
   * Shorthand that supplies the default binding component before delegating to the overload below.
   */
  public static FragmentSelectLibraryListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLibraryListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentSelectLibraryListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_library_list, null, false, component);
  }
}
