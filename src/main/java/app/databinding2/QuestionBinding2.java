/*
 * Concrete binding for the question screen that pushes a question's title, subtitle and list
 * adapter into two text views and a recycler view. Setters and the observed state flow each set a
 * bit in mDirtyFlags and request a rebind. executeBindings then snapshots those bits under the
 * lock and updates only the views whose inputs changed, re-registering the state flow so that its
 * emissions come back through onFieldChange.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import form.FormQuestionDTO;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel;
import adapter.QuestionAdapter;
import model.QuestionUiState;

public class QuestionBinding2 extends QuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mRootLayout;
    // bit 0: state, bit 1: adapter, bit 2: view model, bit 3: everything
    private long mDirtyFlags = -1L;

    public QuestionBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots are mapped: index 0 is the root layout, 1 the title, 2 the subtitle and 3 the
        // recycler view, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings fills with
        // the view model's state flow.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 sets only the 'everything' bit, which both masks in executeBindings
            // include, so the next pass rebinds every view.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((kotlinx.coroutines.flow.StateFlow<QuestionUiState>) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(kotlinx.coroutines.flow.StateFlow<QuestionUiState> State, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from slot 0 marks the state bit, and the true result tells the base
            // class to schedule a rebind; any other id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAdapter(QuestionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter that runs during
            // binding sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionAdapter adapter = this.mAdapter;
        QuestionViewModel viewModel = this.mViewModel;
        java.lang.String questionSubtitle = null;
        boolean stateBoxVisible = false;
        kotlinx.coroutines.flow.StateFlow<QuestionUiState> viewModelState = null;
        java.lang.String questionTitle = null;
        FormQuestionDTO stateQuestion = null;
        QuestionUiState stateValue;

        // Mask 0xd covers state, view model and everything; mask 0xa at the adapter step covers
        // adapter and everything, so a state emission alone never resets the recycler's adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelState = viewModel.getState();
            }
            // Slot 0 is pointed at the current flow, which is null when there is no view model; in
            // that case the title and subtitle are bound as null.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);
            stateValue = (viewModelState != null) ? (viewModelState.getValue()) : null;
            if (stateValue != null) {
                stateQuestion = (stateValue.getQuestion());
            }
            if (stateQuestion != null) {
                questionSubtitle = stateQuestion.getSubtitle();
                questionTitle = stateQuestion.getTitle();
            }
            // the title is hidden only when it is an empty string
            if (questionTitle != null) {
                stateBoxVisible = questionTitle.isEmpty();
            }
            // Worked cases: a title of "" gives isEmpty true, negated to false, so the title is
            // gone; "Age" gives false, then true; a null title keeps false and becomes true, so
            // the view stays visible with null text.
            stateBoxVisible = !stateBoxVisible;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, questionTitle);
            LiveDataBindingsKt.setVisibleOrGone(this.titleText, stateBoxVisible);
            TextViewBindingAdapter.setText(this.subtitleText, questionSubtitle);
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
        if (BR.adapter == variableId) {
            setAdapter((QuestionAdapter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((QuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
