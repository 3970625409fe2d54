/*
 * Binds one resource-statistics list item: four LiveData strings from StatisticsReaderViewModel
 * are shown in four text views, and the remaining views are only looked up by id. Local field ids
 * 0 to 3 and dirty bits 0x1 to 0x8 belong, in that order, to title, pagesRead, lastDate and
 * firstDate. Bit 0x10 marks a new view model and 0x20 a full invalidate. A LiveData change sets
 * its bit through onFieldChange, and executeBindings later re-reads and writes only the fields
 * whose masks match, re-registering each observer as it goes.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;

public class ItemStatisticsReaderBindingImpl extends ListItemResourceStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Eleven views are found by id only, at indexes 5 to 15, after the five tagged views at 0
        // to 4. executeBindings writes to none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconResource, 5);
        sViewsWithIds.put(R.id.tvType, 6);
        sViewsWithIds.put(R.id.icFirstUse, 7);
        sViewsWithIds.put(R.id.tvPromptFirstUse, 8);
        sViewsWithIds.put(R.id.icLastDate, 9);
        sViewsWithIds.put(R.id.tvPromptLastDate, 10);
        sViewsWithIds.put(R.id.icUsageHours, 11);
        sViewsWithIds.put(R.id.tvPromptUsageHours, 12);
        sViewsWithIds.put(R.id.tvUsageHours, 13);
        sViewsWithIds.put(R.id.icPagesPerHour, 14);
        sViewsWithIds.put(R.id.tvPromptPagesPerHour, 15);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ItemStatisticsReaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // Sixteen slots: 0 to 4 come from binding tags and 5 to 15 from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemStatisticsReaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The 4 is the local field count, one per observed LiveData. One view argument is passed
        // as null because no slot of this layout supplies it, so that base-class field holds no
        // view here.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (velvitro.reader.utils.widgets.TimeTextView) bindings[13]
        );
        // Only the five tagged views carry a binding tag to clear; the id-only views are left as
        // inflated.
        this.dividerView.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.yearText.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is in every mask, so the next pass re-reads all four LiveData fields and
            // re-registers their observers.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every field mask, so a new view model refreshes all four texts and
            // moves observation to its LiveData objects.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners that viewModel changed, then schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field ids match the updateLiveDataRegistration calls: 0 is title, 1 pagesRead, 2
                // lastDate and 3 firstDate. An unknown id returns false, so no rebind is
                // requested.
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelPagesRead((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelLastDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFirstDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the field's bit and returns true, which makes the base class
            // request a rebind. The other three handlers work the same way with 0x2, 0x4 and 0x8.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPagesRead(androidx.lifecycle.LiveData<java.lang.String> ViewModelPagesRead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLastDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelLastDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelFirstDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelFirstDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives mid-pass sets
            // fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelFirstDateGetValue = null;
        java.lang.String viewModelLastDateGetValue = null;
        java.lang.String viewModelPagesReadGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFirstDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLastDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPagesRead = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // For example, when only lastDate emits, the snapshot is 0x4: the masks 0x31, 0x32 and
            // 0x38 miss, only the 0x34 branch reads lastDate, and only authorText is written
            // below.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                // Observes this LiveData as field 0 and replaces the previous registration. A null
                // argument, from a null view model, leaves field 0 unobserved.
                updateLiveDataRegistration(0, viewModelTitle);


                // A null LiveData leaves the string null, and titleText is then set to null text.
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagesRead
                        viewModelPagesRead = viewModel.getPagesRead();
                    }
                updateLiveDataRegistration(1, viewModelPagesRead);


                if (viewModelPagesRead != null) {
                    // read viewModel.pagesRead.getValue()
                    viewModelPagesReadGetValue = viewModelPagesRead.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastDate
                        viewModelLastDate = viewModel.getLastDate();
                    }
                updateLiveDataRegistration(2, viewModelLastDate);


                if (viewModelLastDate != null) {
                    // read viewModel.lastDate.getValue()
                    viewModelLastDateGetValue = viewModelLastDate.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstDate
                        viewModelFirstDate = viewModel.getFirstDate();
                    }
                updateLiveDataRegistration(3, viewModelFirstDate);


                if (viewModelFirstDate != null) {
                    // read viewModel.firstDate.getValue()
                    viewModelFirstDateGetValue = viewModelFirstDate.getValue();
                }
            }
        }
        // Each write uses only its own local, so writing in a different order than reading has no
        // effect. firstDate goes to progressText, lastDate to authorText, pagesRead to yearText
        // and title to titleText.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewModelFirstDateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, viewModelLastDateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, viewModelPagesReadGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and goes through setViewModel, which sets bit 0x10 and
        // requests a rebind. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsReaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
