/*
 * Binds one hold list item to a HoldItemViewModel. Nine of the view model's values are LiveData,
 * each observed under its own local field id, 0 to 8, through updateLiveDataRegistration. The
 * cover and format are read as plain values. When an observed LiveData changes, onFieldChange
 * routes its id to a handler that sets that field's dirty bit, while setViewModel sets bit 9 and
 * invalidateAll sets bit 10. executeBindings then snapshots and clears the flags, rereads only the
 * values whose mask matches, and pushes each into its view through TextViewBindingAdapter or the
 * LiveDataBindingsKt adapters.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldItemViewModel;

public class HoldItemBinding2 extends HoldItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids that take no binding expression to their slot in the bindings array. Slots
        // 11 to 18 come after the bound views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.hold_delete, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.hold_label_status, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.hold_label_notify, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.hold_label_request, 14);
        sViewsWithIds.put(es.velvitro.eleo.R.id.hold_label_available_until, 15);
        sViewsWithIds.put(es.velvitro.eleo.R.id.swipeLayout, 16);
        sViewsWithIds.put(es.velvitro.eleo.R.id.selectionCheckBox, 17);
        sViewsWithIds.put(es.velvitro.eleo.R.id.secondaryActionButton, 18);
    }

    // Bits 0-8 mark the view model's LiveData fields, bit 9 the view model itself, bit 10 a full rebind.
    private long dirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending field bits are dropped. Nothing is
            // lost, because every mask in executeBindings includes 0x400, so this bit alone
            // rereads every value and re-registers every observer.
            dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public HoldItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 is the number of view slots, 0 to 18. It must cover the highest index that is cast in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private HoldItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the local field count, one observer slot for each LiveData id handled in
        // onFieldChange. The views are cast in the order of the superclass constructor's
        // parameters, not in slot order.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (ButtonView) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (SelectableImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (MotionLayout) bindings[16]
                , (AppCompatCheckBox) bindings[17]
                , (ButtonView) bindings[18]
        );
        // These calls clear the binding tags that mapBindings used to locate the expression-bound
        // views, leaving each view's tag free for other use.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.actionButton.setTag(null);
        this.detailText.setTag(null);
        this.selectableImage.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding as the root view's tag, so DataBindingUtil.getBinding on the root
        // can return it.
        setRootTag(root);
        // Schedules a first full bind pass, so the views are set even before any view model
        // arrives. With no model, every text and image is set from null and days left from 0.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number matches the first argument of an updateLiveDataRegistration call in
        // executeBindings. For example, id 6 sets bit 0x40, which gates the status icon read and
        // the thirdIcon update.
        switch (localFieldId) {
            case 0 :
                return onChangeHoldTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeHoldLabelNotify((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeHoldDaysLeft((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeHoldLabelRequest((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeHoldLabelStatus((LiveData<String>) object, fieldId);
            case 5 :
                return onChangeHoldSubtitle((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeHoldLabelAvailableUntil((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeHoldStatusColor((LiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeHoldDeleteText((LiveData<String>) object, fieldId);
        }
        // An id outside 0 to 8 is not observed by this binding, so false tells the library that no
        // rebind is needed.
        return false;
    }
    private boolean onChangeHoldTitle(LiveData<String> HoldTitle, int fieldId) {
        // A handler marks its bit only for fieldId 0, the id a LiveData change is reported with.
        // Any other id returns false and leaves the flags unchanged, and the same rule holds in
        // each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 is tested only by mask 0x601, which rereads the title and resets
                    // secondIcon's content description.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldLabelNotify(LiveData<String> HoldLabelNotify, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldDaysLeft(LiveData<Integer> HoldDaysLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x4 is tested only by mask 0x604, which rereads days left and updates
                    // detailText.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldLabelRequest(LiveData<String> HoldLabelRequest, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldLabelStatus(LiveData<String> HoldLabelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldSubtitle(LiveData<String> HoldSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldLabelAvailableUntil(LiveData<Integer> HoldLabelAvailableUntil, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldStatusColor(LiveData<Integer> HoldStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoldDeleteText(LiveData<String> HoldDeleteText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x100 is tested only by mask 0x700, which rereads the delete text and
                    // updates fifthLabel.
                    dirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HoldItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 9 (0x200) is part of every mask in executeBindings. A new view model therefore
            // rereads all nine LiveData values plus the cover and format, and moves each observer
            // onto the new model's objects.
            dirtyFlags |= 0x200l;
        }
        // BR id of the bound view model
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock. A change reported during binding sets its
        // bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HoldItemViewModel viewModel = this.mViewModel;
        // This is the only value given a default here, because its read at 788 has no else branch.
        // When bit 0x100 is clear it stays null, and fifthLabel is not touched.
        String holdDeleteTextGetValue = null;
        String holdTitleGetValue;
        Object holdCover;
        String holdLabelNotifyGetValue;
        int holdDaysLeftGetValueUnboxed;
        String holdLabelStatusGetValue;
        Integer holdStatusIconGetValue;
        LiveData<Integer> holdStatusColor;
        String holdSubtitleGetValue;
        BookInfoFormat holdFormat;
        String holdLabelRequestGetValue;
        // 0x7ff covers all eleven bits. When no bit is set, every value is null or 0, and none of
        // the view updates below runs, because each of their masks lies inside 0x7ff.
        if ((dirtyFlags & 0x7ffl) != 0L) {
            // Example: a title change alone leaves the flags at 0x1. Since 0x1 & 0x601 is nonzero,
            // the title is reread. Since 0x1 & 0x602 is zero, the notify label stays null here and
            // secondText is not touched.
            if ((dirtyFlags & 0x601l) != 0L) {
                LiveData<String> holdTitle;
                if (viewModel != null) {
                    holdTitle = viewModel.getTitle();
                } else {
                    holdTitle = null;
                }
                // Registering under id 0 replaces any observer held for a different LiveData, or
                // drops it when the value is null. A swapped view model thus stops feeding the old
                // title.
                updateLiveDataRegistration(0, holdTitle);
                if (holdTitle != null) {
                    holdTitleGetValue = holdTitle.getValue();
                } else {
                    holdTitleGetValue = null;
                }
            } else {
                holdTitleGetValue = null;
            }
            // The cover and format are read as plain values, so no field bit reaches them. Only a
            // new view model or a full rebind (mask 0x600) rereads them.
            if ((dirtyFlags & 0x600l) != 0L && viewModel != null) {
                holdCover = viewModel.getCover();
                holdFormat = viewModel.getFormat();
            } else {
                holdCover = null;
                holdFormat = null;
            }
            if ((dirtyFlags & 0x602l) != 0L) {
                LiveData<String> holdLabelNotify;
                if (viewModel != null) {
                    holdLabelNotify = viewModel.getNotifyLabel();
                } else {
                    holdLabelNotify = null;
                }
                updateLiveDataRegistration(1, holdLabelNotify);
                if (holdLabelNotify != null) {
                    holdLabelNotifyGetValue = holdLabelNotify.getValue();
                } else {
                    holdLabelNotifyGetValue = null;
                }
            } else {
                holdLabelNotifyGetValue = null;
            }
            if ((dirtyFlags & 0x604l) != 0L) {
                LiveData<Integer> holdDaysLeft;
                if (viewModel != null) {
                    holdDaysLeft = viewModel.getDaysLeft();
                } else {
                    holdDaysLeft = null;
                }
                updateLiveDataRegistration(2, holdDaysLeft);
                // safeUnbox turns a null LiveData or a null value into 0, so the int always has a
                // value.
                holdDaysLeftGetValueUnboxed = ViewDataBinding.safeUnbox(holdDaysLeft != null ? holdDaysLeft.getValue() : null);
            } else {
                holdDaysLeftGetValueUnboxed = 0;
            }
            if ((dirtyFlags & 0x608l) != 0L) {
                LiveData<String> holdLabelRequest;
                if (viewModel != null) {
                    holdLabelRequest = viewModel.getRequestLabel();
                } else {
                    holdLabelRequest = null;
                }
                updateLiveDataRegistration(3, holdLabelRequest);
                if (holdLabelRequest != null) {
                    holdLabelRequestGetValue = holdLabelRequest.getValue();
                } else {
                    holdLabelRequestGetValue = null;
                }
            } else {
                holdLabelRequestGetValue = null;
            }
            if ((dirtyFlags & 0x610l) != 0L) {
                LiveData<String> holdLabelStatus;
                if (viewModel != null) {
                    holdLabelStatus = viewModel.getStatusLabel();
                } else {
                    holdLabelStatus = null;
                }
                updateLiveDataRegistration(4, holdLabelStatus);
                if (holdLabelStatus != null) {
                    holdLabelStatusGetValue = holdLabelStatus.getValue();
                } else {
                    holdLabelStatusGetValue = null;
                }
            } else {
                holdLabelStatusGetValue = null;
            }
            if ((dirtyFlags & 0x620l) != 0L) {
                LiveData<String> holdSubtitle;
                if (viewModel != null) {
                    holdSubtitle = viewModel.getSubtitle();
                } else {
                    holdSubtitle = null;
                }
                updateLiveDataRegistration(5, holdSubtitle);
                if (holdSubtitle != null) {
                    holdSubtitleGetValue = holdSubtitle.getValue();
                } else {
                    holdSubtitleGetValue = null;
                }
            } else {
                holdSubtitleGetValue = null;
            }
            if ((dirtyFlags & 0x640l) != 0L) {
                LiveData<Integer> holdStatusIcon;
                if (viewModel != null) {
                    holdStatusIcon = viewModel.getStatusIcon();
                } else {
                    holdStatusIcon = null;
                }
                updateLiveDataRegistration(6, holdStatusIcon);
                if (holdStatusIcon != null) {
                    holdStatusIconGetValue = holdStatusIcon.getValue();
                } else {
                    holdStatusIconGetValue = null;
                }
            } else {
                holdStatusIconGetValue = null;
            }
            // Bit 0x80 (local field 7) rereads the status color when it changes, and so do bits 9
            // and 10.
            if ((dirtyFlags & 0x680l) != 0L) {
                if (viewModel != null) {
                    holdStatusColor = viewModel.getStatusColor();
                } else {
                    holdStatusColor = null;
                }
                // Only the LiveData object is handed to bindBackgroundTint. Reading its value here has
                // no effect on the views.
                updateLiveDataRegistration(7, holdStatusColor);
                if (holdStatusColor != null) {
                    Integer holdStatusColorGetValue = holdStatusColor.getValue();
                }
            } else {
                holdStatusColor = null;
            }
            if ((dirtyFlags & 0x700l) != 0L) {
                LiveData<String> holdDeleteText;
                if (viewModel != null) {
                    holdDeleteText = viewModel.getDeleteText();
                } else {
                    holdDeleteText = null;
                }
                updateLiveDataRegistration(8, holdDeleteText);
                if (holdDeleteText != null) {
                    holdDeleteTextGetValue = holdDeleteText.getValue();
                }
            }
        } else {
            holdFormat = null;
            holdTitleGetValue = null;
            holdCover = null;
            holdLabelNotifyGetValue = null;
            holdDeleteTextGetValue = null;
            holdLabelRequestGetValue = null;
            holdStatusIconGetValue = null;
            holdSubtitleGetValue = null;
            holdLabelStatusGetValue = null;
            holdStatusColor = null;
            holdDaysLeftGetValueUnboxed = 0;
        }
        // Each view update uses the same mask as the read that feeds it, so a view changes only
        // when its source was reread in this pass.
        if ((dirtyFlags & 0x610l) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, holdLabelStatusGetValue);
        }
        if ((dirtyFlags & 0x602l) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, holdLabelNotifyGetValue);
        }
        // The format icon and the cover are pushed together, since both come from the 0x600 read.
        if ((dirtyFlags & 0x600l) != 0L) {
            LiveDataBindingsKt.setFormatIcon(this.secondIcon, holdFormat);
            LiveDataBindingsKt.bindSelectableImage(this.selectableImage, holdCover);
        }
        // The title only sets secondIcon's content description, and only when getBuildSdkInt
        // reports level 4 or higher.
        if ((dirtyFlags & 0x601l) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.secondIcon.setContentDescription(holdTitleGetValue);
        }
        if ((dirtyFlags & 0x640l) != 0L) {
            LiveDataBindingsKt.bindImageResource(this.thirdIcon, holdStatusIconGetValue);
        }
        if ((dirtyFlags & 0x700l) != 0L) {
            TextViewBindingAdapter.setText(this.fifthLabel, holdDeleteTextGetValue);
        }
        if ((dirtyFlags & 0x608l) != 0L) {
            TextViewBindingAdapter.setText(this.sixthLabel, holdLabelRequestGetValue);
        }
        if ((dirtyFlags & 0x680l) != 0L) {
            // bindBackgroundTint receives the LiveData object itself, or null when there is no
            // view model.
            LiveDataBindingsKt.bindBackgroundTint(this.actionButton, holdStatusColor);
        }
        if ((dirtyFlags & 0x604l) != 0L) {
            this.detailText.setText(holdDaysLeftGetValueUnboxed);
        }
        // The subtitle feeds two views: the cover's content description, behind the same SDK
        // check, and footerText.
        if ((dirtyFlags & 0x620l) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.selectableImage.setContentDescription(holdSubtitleGetValue);
            }
            TextViewBindingAdapter.setText(this.footerText, holdSubtitleGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HoldItemViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is refused with false.
            variableSet = false;
        }
        return variableSet;
    }
}
