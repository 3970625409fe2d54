package velvitro.reader.catalogue.view.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class CatalogBannerItemFragment_ViewBinding implements Unbinder {

   public CatalogBannerItemFragment_ViewBinding(CatalogBannerItemFragment target, View source) {
    // The background image view is looked up, then type-checked.
    View view = Utils.findRequiredView(source, R.id.image_background, "field 'imageBackground' and method 'onClick'");
    Utils.castView(view, R.id.image_background, "field 'imageBackground'", ImageView.class);
    // the binding always ends with a NullPointerException
    throw null;
  }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
