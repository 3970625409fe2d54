package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;
import form.FormResponseDTO;
import kotlin.Unit;

/**
 * Base binding for a radio response row. Subclasses render item, position and listener onto the
 * option and check icons and texts.
 */
public abstract class RadioResponsesItemBinding extends ViewDataBinding {

    protected FormResponseDTO mItem;

    protected Integer mPosition;

    protected Function1<FormResponseDTO, Unit> mListener;

    public final AppCompatImageView optionIcon;

    public final AppCompatImageView checkIcon;

    public final AppCompatTextView optionText;

    public final AppCompatTextView optionDescription;

    protected RadioResponsesItemBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        AppCompatImageView optionIcon,
        AppCompatImageView checkIcon,
        AppCompatTextView optionText,
        AppCompatTextView optionDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionIcon = optionIcon;
        this.checkIcon = checkIcon;
        this.optionText = optionText;
        this.optionDescription = optionDescription;
    }

    /**
     * Inflates a view that is bound to {@code item}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @return The new binding.
     */
    public static RadioResponsesItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a view that is bound to {@code item}
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @param root The parent view to which the inflated view will be attached.
     * @param attachToRoot Whether the created view should be attached to the root view.
     * @param component The data binding component.
     * @return The new binding.
     */
    @Deprecated
    public static RadioResponsesItemBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the row is added to root right away. For list adapters it is
        // usually false.
        return (RadioResponsesItemBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.radio_responses_list_item, root, attachToRoot, component);
    }

    /**
     * Sets the response to present.
     *
     * @param item The formResponse to present.
     */
    public abstract void setItem(FormResponseDTO item);

    /**
     * Sets the position of the item.
     *
     * @param position The position of the item.
     */
    public abstract void setPosition(Integer position);

    /**
     * Sets the listener for the item.
     *
     * @param listener The listener for the item.
     */
    public abstract void setListener(Function1<FormResponseDTO, Unit> listener);

    public FormResponseDTO getItem() {
        return mItem;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public Function1<FormResponseDTO, Unit> getListener() {
        return mListener;
    }
}
