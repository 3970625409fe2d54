/*
 * Binds one answer row to a FormResponseDTO: the title goes into the option text, and the selected
 * flag decides the check icon. A row click calls the listener function with the current item.
 * setItem marks bit 0x1 and setListener marks bit 0x4, and both request a rebind; invalidateAll
 * sets bit 0x8. executeBindings reads the item on 0x1 or 0x8 and attaches the click callback only
 * on 0x8. onClick reads the item and listener fields at click time, not at bind time.
 */
package app.databinding2;

import es.velvitro.eleo.BR;
import es.velvitro.eleo.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import form.FormResponseDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of radio_responses_list_item, one answer of a single-choice onboarding question: the
 * answer's title, its check mark while it is the chosen one, and a click on the row handed to the
 * listener with the item.
 */
public class RadioResponsesListItemBinding extends RadioResponsesItemBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Every named view is looked up by id, taking slots 1 to 4 after the root at slot 0, so
        // five slots are mapped. The option icon and description are mapped here but receive no
        // values.
        sViewsWithIds.put(R.id.optionIcon, 1);
        sViewsWithIds.put(R.id.checkIcon, 2);
        sViewsWithIds.put(R.id.optionText, 3);
        sViewsWithIds.put(R.id.optionDescription, 4);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public RadioResponsesListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RadioResponsesListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // The click callback is created just before this call, so the full rebind requested here
        // can attach it to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit, and it is the only bit that attaches the click
                // listener.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((FormResponseDTO) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.listener == variableId) {
            setListener((Function1<FormResponseDTO, Unit>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(FormResponseDTO Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setListener(Function1<FormResponseDTO, Unit> Listener) {
        // Bit 0x4 requests a rebind, but executeBindings has no step that depends on it alone. The
        // new listener still takes effect because onClick reads mListener when the click happens.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormResponseDTO item = mItem;
        String itemTitle = null;
        boolean itemSelected = false;

        // The title and selection are read on a new item (0x1) or a full rebind (0x8). With a null
        // item the title stays null and selected stays false, so the text is cleared and the check
        // icon gets false.
        if ((dirtyFlags & 0x9L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.selected
                itemSelected = item.getSelected();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind. The same callback object serves for the binding's
            // whole lifetime.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.optionText, itemTitle);
            LiveDataBindingsKt.setVisibleOrGone(this.checkIcon, itemSelected);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // listener.invoke(item)
        FormResponseDTO item = mItem;
        // The source id is not checked, since this binding has only one callback. With no listener
        // the click does nothing, and a null item is passed on to the listener as it is.
        Function1<FormResponseDTO, Unit> listener = mListener;
        if (listener != null) {
            listener.invoke(item);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
