/*
 * Abstract binding for the bookmarks fragment layout; it only exposes its RecyclerView. The
 * three-argument inflate passes the default binding component to the four-argument form. That form
 * inflates fragment_bookmarks_list and casts the result, and with attachToRoot true the new view
 * is also added to root.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

public abstract class FragmentBookmarksListBinding extends ViewDataBinding {
  public final RecyclerView bookmarksList;

  protected FragmentBookmarksListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bookmarksList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarksList = bookmarksList;
  }

  public static FragmentBookmarksListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookmarksListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the layout maps to another binding type.
    return (FragmentBookmarksListBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_bookmarks_list, root, attachToRoot, component);
  }
}
