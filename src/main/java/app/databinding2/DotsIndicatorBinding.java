/*
 * Binding for a four-dot indicator layout that has no variables or expressions. The constructor
 * maps the root frame and the four dot images by id and passes the dots to the parent.
 * executeBindings only clears the pending bit, so a binding pass never changes the views.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class DotsIndicatorBinding extends LinealDotAnimationViewBinding  {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.dot_0, 1);
		viewsWithIds.put(R.id.dot_1, 2);
		viewsWithIds.put(R.id.dot_2, 3);
		viewsWithIds.put(R.id.dot_3, 4);
	}
	private final FrameLayout root;
	/**
	 * invalidateAll narrows this to 0x1. Either value makes hasPendingBindings report true until
	 * executeBindings has run once.
	 */
	private long dirtyFlags = 0xffffffffffffffffL;

	public DotsIndicatorBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}
	private DotsIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (AppCompatImageView) bindings[1]
				, (AppCompatImageView) bindings[2]
				, (AppCompatImageView) bindings[3]
				, (AppCompatImageView) bindings[4]
		);
		this.root = (FrameLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
				this.dirtyFlags = 0;
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for every id, so callers are told the variable was set even though nothing
        // is stored.
        return variableSet;
    }
}
