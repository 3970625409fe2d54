/*
 * Binds one notification list row to its view model: five LiveData sources (count, subtitle,
 * badge, title, progress) drive two visibilities, an image's content description and two texts.
 * Each source owns one dirty bit from 0x1 to 0x10, setting the view model owns 0x20, and
 * invalidateAll uses 0x40; the callbacks set bits under the object's lock and request a rebind.
 * executeBindings takes and clears the bits, re-reads and re-registers only the sources whose
 * masks match, then writes only the views tied to those masks.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.LiveDataBindingsKt;

public class NotificationItemBinding3 extends NotificationItemBinding2  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Id-only views take slots 6 to 8; slots 0 to 5 are the tagged views whose tags the
        // constructor clears.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(es.velvitro.eleo.R.id.container_list_item, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.container, 7);
        viewsWithIds.put(es.velvitro.eleo.R.id.selectableNotification, 8);
    }
    // pending rebind flags, one bit per observed field or variable
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat containerLayout;
    /**
     * Found at slot 2; executeBindings writes the count text into its content description.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView iconView;

    public NotificationItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array from the row's view tree, and the private constructor
        // consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private NotificationItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, the five LiveData sources with ids 0 to 4; slots are
        // passed in the superclass parameter order, so bindings[5] comes first.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (velvitro.reader.utils.widgets.SelectableCircle) bindings[8]
            );
        // icon and badge are superclass fields set from slots 5 and 1; their mapping tags are
        // cleared here like those of the local views.
        this.icon.setTag(null);
        this.badge.setTag(null);
        this.containerLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.containerLayout.setTag(null);
        this.iconView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        this.notificationSubject.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets the 0x40 bit so the first pass reads every source; with no view model yet the
        // sources are null and both texts receive null.
        invalidateAll();
    }

    /**
     * Marks every flag dirty: 0x40 is the "all" bit, which every mask in executeBindings() includes through 0x60
     * or 0x7f, so all views are rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings() uses to swap them out, so a pending change
        // is never missed.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model before setting 0x20, which every source mask from 0x61 to 0x70 includes, so
     * the next pass re-reads all five sources from the new model; notifyPropertyChanged then
     * informs observers of this binding's viewModel property before the rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dispatches a change from observed field localFieldId to its flag setter; returning true asks
     * for a rebind. Ids 0 to 4 match the Z registrations in executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSubtitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBadgeLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeTitleLiveData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeProgressLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the LiveData's value changed; bit 0x1 leads the next pass to re-read only
     * the count and rewrite only the content description.
     */
    private boolean onChangeCountLiveData(androidx.lifecycle.LiveData<java.lang.Integer> CountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only dateText.
     */
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.LiveData<java.lang.String> SubtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the badge's visibility.
     */
    private boolean onChangeBadgeLiveData(androidx.lifecycle.LiveData<java.lang.Integer> BadgeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only notificationSubject.
     */
    private boolean onChangeTitleLiveData(androidx.lifecycle.LiveData<java.lang.String> TitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the icon's visibility.
     */
    private boolean onChangeProgressLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ProgressLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that lands mid-pass sets new
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCountLiveData = null;
        java.lang.Integer viewModelCountGetValue = null;
        java.lang.String viewModelCountGetValueToString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitleLiveData = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelBadgeLiveData = null;
        java.lang.Integer viewModelBadgeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleLiveData = null;
        java.lang.String viewModelTitleGetValue = null;
        // mViewModel is read once, so the whole pass uses a single model even if setViewModel runs
        // meanwhile.
        velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel viewModel = this.mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressLiveData = null;
        java.lang.Integer viewModelProgressGetValue = null;

        // 0x7f covers every bit in use; when none is set, no source is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the count bit 0x1 plus 0x20 plus 0x40; flags 0x1 give 0x1 & 0x61 = 0x1, so
            // the count is re-read, while flags 0x8 give 0 and skip it.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.countLiveData
                    viewModelCountLiveData = viewModel.getCountLiveData();
                }
                // Runs even when the source is null: the observer on the previous source under id
                // 0 is dropped, and a non-null source is observed so its later changes call
                // onFieldChange(0, ...).
                updateLiveDataRegistration(0, viewModelCountLiveData);


                if (viewModelCountLiveData != null) {
                    // read viewModel.countLiveData.getValue()
                    viewModelCountGetValue = viewModelCountLiveData.getValue();
                }

                // A null value leaves the string null, so the content description is cleared
                // rather than set to the text null.
                if (viewModelCountGetValue != null) {
                    // read viewModel.countLiveData.getValue().toString()
                    viewModelCountGetValueToString = viewModelCountGetValue.toString();
                }
            }
            // The same pattern repeats with masks 0x62, 0x64, 0x68 and 0x70, one per source bit
            // from 0x2 to 0x10, each also including 0x20 and 0x40.
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitleLiveData
                    viewModelSubtitleLiveData = viewModel.getSubtitleLiveData();
                }
                updateLiveDataRegistration(1, viewModelSubtitleLiveData);


                if (viewModelSubtitleLiveData != null) {
                    // read viewModel.subtitleLiveData.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.badgeLiveData
                    viewModelBadgeLiveData = viewModel.getBadgeLiveData();
                }
                updateLiveDataRegistration(2, viewModelBadgeLiveData);


                if (viewModelBadgeLiveData != null) {
                    // read viewModel.badgeLiveData.getValue()
                    viewModelBadgeGetValue = viewModelBadgeLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleLiveData
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(3, viewModelTitleLiveData);


                if (viewModelTitleLiveData != null) {
                    // read viewModel.titleLiveData.getValue()
                    viewModelTitleGetValue = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progressLiveData
                    viewModelProgressLiveData = viewModel.getProgressLiveData();
                }
                updateLiveDataRegistration(4, viewModelProgressLiveData);


                if (viewModelProgressLiveData != null) {
                    // read viewModel.progressLiveData.getValue()
                    viewModelProgressGetValue = viewModelProgressLiveData.getValue();
                }
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when its source was
        // re-read in this pass.
        if ((dirtyFlags & 0x70L) != 0) {

            // bindVisibility receives the LiveData object itself rather than its current value.
            LiveDataBindingsKt.bindVisibility(this.icon, viewModelProgressLiveData);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            LiveDataBindingsKt.bindVisibility(this.badge, viewModelBadgeLiveData);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The content description is set only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {
                        this.iconView.setContentDescription(viewModelCountGetValueToString);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // TextViewBindingAdapter.setText skips the write when the new text equals the
                // current one.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationSubject, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelSubtitleGetValue);
        }
    }

    /**
     * Returns false for any id other than the view model, which tells the caller that the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
