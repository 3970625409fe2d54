/*
 * Binding for ReaderViewActivity that fills its single resource field, hasCaptureScreen, from the
 * boolean resource, with nothing to undo on unbind.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

public class ReaderViewActivity_ViewBinding implements Unbinder {
  /**
   * Reads resources through the context of the given view.
   */
  @Deprecated
  public ReaderViewActivity_ViewBinding(ReaderViewActivity target, View source) {
    this(target, source.getContext());
  }

  public ReaderViewActivity_ViewBinding(ReaderViewActivity target, Context context) {
    Resources res = context.getResources();
    target.hasCaptureScreen = res.getBoolean(R.bool.hasCaptureScreen);
  }

  @Override
  public void unbind() {
    // Only resources were bound: there are no views or listeners to release.
  }
}
