/*
 * Binds the report-issue screen. The constructor resolves fourteen view slots and passes the two
 * buttons, four checkboxes, the text views, the input field and the loading view to
 * ActivityReportIssueBinding. It accepts a ReportIssueViewModel through setVariable or
 * setViewModel but binds no expressions. The model is therefore only held for other code, and each
 * pass just clears the dirty flag.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel;

public class ReportIssueBinding extends ActivityReportIssueBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sIdsToViewIds;

    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 13 come from these ids, which gives the fourteen slots
        // that mapBindings fills.
        sIdsToViewIds = new SparseIntArray();
        sIdsToViewIds.put(es.velvitro.eleo.R.id.imageClose, 1);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.reportTitle, 2);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.reportDescription, 3);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.cbOptions1, 4);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.cbOptions2, 5);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.cbOptions3, 6);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.cbOptions4, 7);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.txtDetails, 8);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.inputDetails, 9);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.information_warning, 10);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.btnCancel, 11);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.btnSend, 12);
        sIdsToViewIds.put(es.velvitro.eleo.R.id.loading_view, 13);
    }

    /**
     * The root at slot 0 is held here because the base constructor takes no parameter for it.
     */
    private final ConstraintLayout mRoot;
    /**
     * All bits start set, and invalidateAll then keeps only bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReportIssueBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, sIncludes, sIdsToViewIds));
    }

    private ReportIssueBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The arguments follow the base constructor's order, not the index order, e.g. index 12,
        // the send button, comes first.
        super(
                component,
                view,
                0,
                (ButtonView) bindings[12],
                (ButtonView) bindings[11],
                (AppCompatCheckBox) bindings[4],
                (AppCompatCheckBox) bindings[5],
                (AppCompatCheckBox) bindings[6],
                (AppCompatCheckBox) bindings[7],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[10],
                (TextInputEditText) bindings[9],
                (NotTouchableLoadingView) bindings[13],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[8]
        );
        mRoot = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only flag this class sets. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(ReportIssueViewModel vm) {

        // Only stores the model. executeBindings reads nothing from it, so no dirty bit is set and
        // no rebind is requested.
        this.mViewModel = vm;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the model
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ReportIssueViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
