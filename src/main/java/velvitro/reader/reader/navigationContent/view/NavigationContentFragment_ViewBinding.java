/*
 * Connects the fragment's list and layout fields to views in its inflated layout and routes list
 * item clicks to the fragment's onItemClick. unbind clears both, so the view tree no longer
 * references the fragment.
 */
package velvitro.reader.reader.navigationContent.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class NavigationContentFragment_ViewBinding implements Unbinder
{
  private NavigationContentFragment target;

  private View navItemsView;

  public NavigationContentFragment_ViewBinding(final NavigationContentFragment target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The view is kept in navItemsView so
    // that unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.lstNavItems, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.lstNavItems, "field 'mListView'", ListView.class);
    navItemsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
      {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind()
  {
    NavigationContentFragment target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.clMain = null;

    ((AdapterView<?>) navItemsView).setOnItemClickListener(null);
    navItemsView = null;
  }
}
