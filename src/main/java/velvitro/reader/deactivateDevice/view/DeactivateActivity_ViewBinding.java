package velvitro.reader.deactivateDevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.c_2;

public class DeactivateActivity_ViewBinding implements Unbinder {
    private DeactivateActivity target;

    public DeactivateActivity_ViewBinding(DeactivateActivity target, View source) {
        this.target = target;

        target.recycleDevices = c_2.e(source, R.id.recycleDevices, "field 'recycleDevices'", RecyclerView.class);
        // The loading view is bound as a plain View, since only its visibility changes.
        target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");

        Context context = source.getContext();
        Resources res = context.getResources();
        // The title string is read from resources into titleApp, the field passed to the toolbar.
        target.titleApp = res.getString(R.string.DEVICES_MANAGEMENT_TITLE);
    }
}
