/*
 * Abstract data binding base that exposes a layout's Toolbar as a final field. Subclasses pass the
 * binding component, the root view, their observed field count and the toolbar view.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;


    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

}
