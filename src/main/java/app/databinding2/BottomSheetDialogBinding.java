/*
 * Binds a custom bottom sheet dialog layout to a CustomBottomSheetDialogViewModel, which supplies
 * an adapter for the list, a LiveData title and a LiveData accessibility flag. setViewModel sets a
 * dirty bit and requests a rebind. executeBindings then reads the title, registers the title and
 * accessibility LiveData for observation in slots 1 and 0, and derives visibility for the close
 * icon, title view, separator and message view. When either LiveData emits, onFieldChange marks
 * its bit so that the next pass recomputes. Bits 0x1 to 0x8 record what changed, and bits 0x10 to
 * 0x80 are set during a pass to record which branch the title took.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import bottomsheet.BottomSheetAdapter;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public class BottomSheetDialogBinding extends CustomBottomSheetDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.grip, 6);
        viewsWithIds.put(R.id.close_button, 7);
    }

    /**
     * Bit layout: 0x1 means accessibility changed, 0x2 title changed, 0x4 a new view model, and
     * 0x8 a full invalidation.
     */
    private long dirtyFlags = -1;


    public BottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots; index 6, the grip, and index 7, the close button, have no expression.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private BottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which the
        // updateLiveDataRegistration calls below use.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[6]
                , (RecyclerView) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
        );
        // Resets the tag of each view located by the mapping; setRootTag then tags the root.
        this.rootLayout.setTag(null);
        this.closeIcon.setTag(null);
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.separator.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomBottomSheetDialogViewModel viewModel = this.mViewModel;
        BottomSheetAdapter viewModelAdapter;
        String titleValue;
        boolean titleEmpty;
        boolean titleNotEmpty;

        if ((dirtyFlags & 0xfL) != 0) {
            // The adapter is fetched only for a new model or a full invalidation (0xc). A title or
            // accessibility change on its own leaves it null, and it is not pushed then either,
            // because that step checks the same bits.
            viewModelAdapter = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getAdapter() : null;

            LiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }

            // Registering on every pass moves the observer to the model's current title LiveData,
            // and drops it when the model or the LiveData is null.
            updateLiveDataRegistration(1, viewModelTitle);

            if (viewModelTitle != null) {
                titleValue = viewModelTitle.getValue();
            } else {
                titleValue = null;
            }

            // A null title is not treated as empty. Null gives titleEmpty false and titleNotEmpty
            // true, so the message view is shown with null text. An empty string instead shows the
            // separator and hides the message.
            if (titleValue != null) {
                titleEmpty = titleValue.isEmpty();
            } else {
                titleEmpty = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            titleNotEmpty = !titleEmpty;
            if ((dirtyFlags & 0xfL) != 0) {
                if (titleNotEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            viewModelAdapter = null;
            titleValue = null;
            titleNotEmpty = false;
            titleEmpty = false;
        }

        boolean accessibilityEnabled;
        // Bit 0x80 (title empty) or 0x20 (title not empty) is set by the block above on every pass
        // that evaluated the title. A change to accessibility alone also reaches here, because 0x1
        // falls inside that block's 0xf check.
        if ((dirtyFlags & 0xa0L) != 0) {
            LiveData<Boolean> viewModelAccessibility = null;
            if (viewModel != null) {
                viewModelAccessibility = viewModel.getAccessibility();
            }

            updateLiveDataRegistration(0, viewModelAccessibility);

            Boolean viewModelAccessibilityGetValue = null;
            if (viewModelAccessibility != null) {
                viewModelAccessibilityGetValue = viewModelAccessibility.getValue();
            }

            // safeUnbox turns a null value into false, so the close icon and title view stay gone
            // until the LiveData holds true.
            accessibilityEnabled = ViewDataBinding.safeUnbox(viewModelAccessibilityGetValue);
        } else {
            accessibilityEnabled = false;
        }

        // the close icon and the title view are only shown while accessibility is on
        boolean closeIconVisible;
        boolean titleViewVisible;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: with accessibility true, a title of "Share" gives closeIconVisible true and
            // titleViewVisible false, and a title of "" gives the reverse. With accessibility
            // false, both are hidden.
            closeIconVisible = titleNotEmpty && accessibilityEnabled;
            titleViewVisible = titleEmpty && accessibilityEnabled;
        } else {
            closeIconVisible = false;
            titleViewVisible = false;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.closeIcon, closeIconVisible);
            LiveDataBindingsKt.setVisibleOrGone(this.titleView, titleViewVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            LiveDataBindingsKt.setRecyclerAdapter(this.recyclerView, viewModelAdapter);
        }
        // The separator and message depend only on the title, so a pass triggered by accessibility
        // alone (0x1) skips them.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveDataBindingsKt.setVisibleOrGone(this.separator, titleEmpty);
            TextViewBindingAdapter.setText(this.messageView, titleValue);
            LiveDataBindingsKt.setVisibleOrGone(this.messageView, titleNotEmpty);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xf, 0xc and 0xe masks and always leads to 0x80 or 0x20 being
            // set, so every step runs on the next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is accessibility and 1 is
        // the title. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAccessibility((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccessibility(LiveData<Boolean> viewModelAccessibility, int fieldId) {
        // Only field id 0 sets the bit. Any other id returns false and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> titleTxt, int fieldId) {
        // Same rule as for accessibility, but it sets 0x2, which reaches the title, separator and
        // message steps as well as the visibility step.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CustomBottomSheetDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false and leaves the model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CustomBottomSheetDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
