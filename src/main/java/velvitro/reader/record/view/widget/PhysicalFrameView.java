/*
 * Frame layout that inflates a list section for physical copies and fills it when bindItems is
 * called. The constructor reads the viewType attribute from XML, defaulting to -1, then inflates
 * the content and binds the title, status and list views into fields. bindItems relies on that
 * bound list and the stored context. It pins the list's bottom to its parent only when viewType is
 * -1, and passes viewType to the adapter as its item limit.
 */
package velvitro.reader.record.view.widget;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import es.velvitro.eleo.R;

import java.util.List;

import adapter.PhysicalBookAdapter;

import mp.PhysicalCopyPresenter;

import details.RecordDetails;



import animators.BookshelfItemAnimator;

public class PhysicalFrameView extends FrameLayout {

    @BindView(R.id.txtPhysicalTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtPhysicalStatus)
    AppCompatTextView txtStatus;

    @BindView(R.id.rvPhysical)
    RecyclerView rvPhysical;

    /**
     * Root of the inflated layout; ButterKnife looks up the bound fields beneath it.
     */
    View contentView;
    private Context context;
    private int viewType;

    public PhysicalFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Clones the current constraints of the inflated ConstraintLayout, attaches the list's bottom
     * edge to the parent's bottom with zero margin, and applies the set back. The layout is found
     * through this frame, so this only works after initView has added contentView.
     */
    private void applyRecyclerConstraints() {
        ConstraintLayout layout = findViewById(R.id.physicalConstraint);

        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.connect(rvPhysical.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.applyTo(layout);
    }

    private void initView(Context context) {

        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflating with a null root drops the layout root's own params, so addView below gives
        // the child default FrameLayout params.
        contentView = inflate.inflate(R.layout.frame_physical_view, null, false);
        ButterKnife.bind(this, contentView);

        this.context = context;
        addView(contentView);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhysicalFrameView);

        try {
            // -1 means the attribute was absent.
            viewType = a.getInt(R.styleable.PhysicalFrameView_viewType, -1);
        } finally {
            a.recycle();
        }
    }

    public void bindItems(List<RecordDetails.PhysicalCopy> items, PhysicalCopyPresenter presenter) {

        // A missing viewType attribute is the only case that stretches the list down to the
        // parent's bottom.
        if (viewType == -1) {
            applyRecyclerConstraints();
        }

        PhysicalBookAdapter adapter = new PhysicalBookAdapter(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvPhysical.setLayoutManager(layoutManager);
        rvPhysical.setAdapter(adapter);
        rvPhysical.setItemAnimator(new BookshelfItemAnimator());

        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.line_divider));
        rvPhysical.addItemDecoration(divider);

        // viewType reaches the adapter unchanged, so -1 is passed on when the attribute was
        // absent.
        adapter.setMaxItems(viewType);
        adapter.setItems(items);
    }

}
