package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import binder.ViewFinder;

/**
 * Binds the single list view; a layout without this id fails at bind time.
 */
public class PhysicalDescendantFragment_ViewBinding implements Unbinder {

    private PhysicalDescendantFragment target;

    public PhysicalDescendantFragment_ViewBinding(PhysicalDescendantFragment fragment, View view) {
        this.target = fragment;
        fragment.recyclePhysical = ViewFinder.findRequiredViewAsType(view, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
    }

}
