/*
 * Fills DeactivateActivity's list and loading views from the source view and reads the title
 * string from resources. unbind clears the two views but leaves titleApp set.
 */
package velvitro.reader.deactivateDevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class DeactivateActivity_ViewBinding implements Unbinder {
    private DeactivateActivity target;

    public DeactivateActivity_ViewBinding(DeactivateActivity target, View source) {
        this.target = target;

        target.recycleDevices = Utils.findRequiredViewAsType(source, R.id.recycleDevices, "field 'recycleDevices'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");

        Context context = source.getContext();
        Resources res = context.getResources();
        target.titleApp = res.getString(R.string.DEVICES_MANAGEMENT_TITLE);
    }

  @Override
  public void unbind() {
    DeactivateActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleDevices = null;
    target.mLoadingView = null;
  }
}
