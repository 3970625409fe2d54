/*
 * Abstract data-binding holder for a screen that shows external content in a web view, bound to an
 * ExternalLinkViewModel: a relative-layout container, a frame that wraps the web view, and the web
 * view itself. inflate builds it detached from fragment_webview_external with the default binding
 * component; the concrete subclass implements setViewModel, and getViewModel returns what it
 * stored, or null before that.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

import velvitro.reader.otk.view.webview.OtkWebview;
import velvitro.reader_kotlin.utils.openmanager.viewmodel.ExternalLinkViewModel;

public abstract class FragmentWebviewExternalBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final OtkWebview webView;

  protected ExternalLinkViewModel mViewModel;

  protected FragmentWebviewExternalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, FrameLayout webContainer,
      OtkWebview webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.webContainer = webContainer;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ExternalLinkViewModel viewModel);

  @NonNull
  public static FragmentWebviewExternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebviewExternalBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attach false mean the caller must place the returned root in a container
    // itself.
    return (FragmentWebviewExternalBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview_external, null, false, component);
  }

    public ExternalLinkViewModel getViewModel() {
        return mViewModel;
    }
}
