/*
 * Binds FontFamilyWindow's list in ButterKnife's generated form: the constructor looks up the
 * required ListView by id and stores it in the window, failing if the view lacks it, and unbind
 * clears the field.
 */
package velvitro.reader.reader.settings.popups;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class FontFamilyWindow_ViewBinding implements Unbinder {
    private FontFamilyWindow target;

    public FontFamilyWindow_ViewBinding(FontFamilyWindow target, View view) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(view, R.id.list_font_family, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FontFamilyWindow target = this.target;
        // A second unbind is rejected, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
