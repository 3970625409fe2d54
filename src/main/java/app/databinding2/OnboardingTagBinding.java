/*
 * Renders one selectable onboarding tag: a root ConstraintLayout that takes clicks, and a title
 * whose text, color and background follow the bound FormResponseDTO. setItem and setOnItemClick
 * store their values, set a dirty bit and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views they cover. A click reaches onClick
 * through the ClickHandler.Listener interface and hands the current item to the stored callback.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;
import es.velvitro.eleo.R;
import form.FormResponseDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OnboardingTagBinding extends TagResponsesListItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    /**
     * Bits in use: 0x1 item changed, 0x4 click callback changed, 0x8 full invalidation. The value
     * is -1 only until invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public OnboardingTagBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, index 0 for the root layout and index 1 for the title, with no id
        // table because sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OnboardingTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first executeBindings already has it when the 0x8 bit
        // makes it attach the listener to the root.
        callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 0x8 bit is set, and it satisfies both the 0x8 and 0x9 tests. The first pass
            // therefore attaches the click listener and styles the title.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPosition(Integer Position) {
        // Unlike the other setters, this one sets no dirty bit and requests no rebind, and
        // executeBindings never reads mPosition.
        this.mPosition = Position;
    }
    @Override
    public void setOnItemClick(Function1<FormResponseDTO, Unit> OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            // executeBindings never tests 0x4, because onClick reads mOnItemClick at click time.
            // The rebind triggered here updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }
    @Override
    public void setItem(FormResponseDTO Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 falls within the 0x9 mask, so the next executeBindings re-reads the selection
            // state and title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both values are read when the click happens, so a later setItem or setOnItemClick takes
        // effect without re-registering the listener. The item passed on may be null.
        FormResponseDTO item = this.mItem;
        Function1<FormResponseDTO, Unit> onItemClick = this.mOnItemClick;

        // With no callback set, the click is ignored.
        if (onItemClick != null) {
            onItemClick.invoke(item);
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setter running during this pass
        // marks work for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormResponseDTO item = this.mItem;
        String itemTitle = null;
        boolean itemIsSelected = false;
        int tagTextColor = 0;
        Drawable tagBackgroundDrawable = null;

        // Runs when the item or everything is dirty. A null item keeps the defaults: a null title
        // and unselected styling.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                itemIsSelected = item.getSelected();
                itemTitle = item.getTitle();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (itemIsSelected) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: selected true gives color_04 with background_onboarding_tag_selected, and
            // false gives text_color_default with background_onboarding_tag_not_selected.
            tagTextColor = ContextCompat.getColor(title.getContext(),
                    itemIsSelected ? R.color.color_04 : R.color.text_color_default);
            tagBackgroundDrawable = AppCompatResources.getDrawable(title.getContext(),
                    itemIsSelected ? R.drawable.background_onboarding_tag_selected
                    : R.drawable.background_onboarding_tag_not_selected);
        }
        // Runs only on full invalidation; an item change alone (0x1) does not reattach the
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitle);
            this.title.setTextColor(tagTextColor);
            ViewBindingAdapter.setBackground(this.title, tagBackgroundDrawable);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each recognised id is cast to its expected type, so a value of the wrong type throws
        // ClassCastException. Unknown ids return false.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.onItemClick == variableId) {
            setOnItemClick((Function1<FormResponseDTO, Unit>) variable);
        }
        else if (BR.item == variableId) {
            setItem((FormResponseDTO) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
