package velvitro.reader.catalogue.view.widgets;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.c_2;

public class CatalogBannerItemFragment_ViewBinding implements Unbinder {

   public CatalogBannerItemFragment_ViewBinding(CatalogBannerItemFragment target, View source) {
    // The background image view is looked up, then type-checked.
    View view = c_2.d(source, R.id.image_background, "field 'imageBackground' and method 'onClick'");
    c_2.b(view, R.id.image_background, "field 'imageBackground'", ImageView.class);
    // the binding always ends with a NullPointerException
    throw null;
  }
}
