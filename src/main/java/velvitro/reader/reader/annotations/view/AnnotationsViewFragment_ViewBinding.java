/*
 * Looks up each @BindView field of AnnotationsViewFragment in the inflated layout and clears the
 * fields again on unbind; ButterKnife.bind(this, v) in onCreateView creates this binder.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

public class AnnotationsViewFragment_ViewBinding implements Unbinder {
    private AnnotationsViewFragment target;

    public AnnotationsViewFragment_ViewBinding(AnnotationsViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout, and the quoted description names the field in that message. A view of the wrong
        // class also fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.vwEmptyList, "field 'emptyView'");
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivSection1 = Utils.findRequiredViewAsType(source, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
        target.ivSection2 = Utils.findRequiredViewAsType(source, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
        target.ivSection3 = Utils.findRequiredViewAsType(source, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
        target.ivSection4 = Utils.findRequiredViewAsType(source, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AnnotationsViewFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means a second unbind fails at the null check above.
        this.target = null;

        // Drops the fragment's references to its views so they do not outlive the view hierarchy.
        target.mRecyclerView = null;
        target.emptyView = null;
        target.clMain = null;
        target.ivSection1 = null;
        target.ivSection2 = null;
        target.ivSection3 = null;
        target.ivSection4 = null;
        target.tvMessage = null;
    }
}
