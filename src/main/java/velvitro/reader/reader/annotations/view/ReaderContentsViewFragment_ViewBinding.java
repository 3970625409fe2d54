/*
 * Binds the four @BindView fields of ReaderContentsViewFragment by resource id and clears them on
 * unbind; ButterKnife.bind in onCreateView creates this binder.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;

public class ReaderContentsViewFragment_ViewBinding implements Unbinder {
    private ReaderContentsViewFragment target;

    public ReaderContentsViewFragment_ViewBinding(ReaderContentsViewFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is not in the
        // inflated layout.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabUnselected = Utils.findRequiredView(source, R.id.tab_unselected, "field 'tabUnselected'");
    }

    @Override
    public void unbind() {
        ReaderContentsViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail the check above.
        this.target = null;

        // Releases the view references so the fragment does not hold a destroyed view hierarchy.
        target.clMain = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tabUnselected = null;
    }
}
