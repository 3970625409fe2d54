/*
 * Declares the view references for the activity_main2 layout: two constraint containers, two
 * fragment hosts, a bottom navigation bar and a navigation drawer view. Subclasses pass the
 * inflated views to the constructor, which stores them as final public fields. The static inflate
 * methods build a detached instance through the base class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Each public field is assigned once in the constructor and marked non-null, so callers may use
 * the views without checks after inflation.
 */
public abstract class ActivityMain2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final FragmentContainerView fragmentHost;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final NavigationView navigationView;

  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, FragmentContainerView navHostFragment,
      ConstraintLayout bottomContainer, FragmentContainerView fragmentHost,
      BottomNavigationView bottomNavigationView, NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.navHostFragment = navHostFragment;
    this.bottomContainer = bottomContainer;
    this.fragmentHost = fragmentHost;
    this.bottomNavigationView = bottomNavigationView;
    this.navigationView = navigationView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the application's default binding component, which may be null when none has been
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates activity_main2 with no parent and attachToRoot false, so the caller must attach the
    // returned root view itself; the cast holds because this layout's binding type is
    // ActivityMain2Binding.
    return (ActivityMain2Binding)inflateInternal(inflater, es.velvitro.eleo.R.layout.activity_main2, null, false, bindingComponent);
  }
}
