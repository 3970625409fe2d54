/*
 * Binds a career plan history item layout whose root is a constraint layout and whose six child
 * views are found only by id, with no variables and no observed fields. The constructor maps the
 * views, hands them to the superclass and calls invalidateAll, which sets the single dirty bit.
 * executeBindings then only clears that bit, so hasPendingBindings turns false after the first
 * pass without any view being touched.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

public  class CareerPlanBinding4 extends CareerPlanHistoryItemBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * slots 1 to 6 plus the root give the size of 7 passed in the constructor.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.career_plan_icon, 1);
        viewsWithIds.put(es.velvitro.eleo.R.id.career_plan_title, 2);
        viewsWithIds.put(es.velvitro.eleo.R.id.finish_date_icon, 3);
        viewsWithIds.put(es.velvitro.eleo.R.id.finish_date_title, 4);
        viewsWithIds.put(es.velvitro.eleo.R.id.finish_date, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.download_certificate_button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CareerPlanBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private CareerPlanBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (velvitro.reader.utils.widgets.ButtonView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag from inflation; setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
