/*
 * Declares a list row that shows a FormResponseDTO title, with three bindable inputs: the response
 * item, its position and a click callback that takes the response. A concrete subclass implements
 * the three setters and decides how they reach the title view; this class only stores the values
 * and exposes getters. Rows are created through inflate, which forwards the default binding
 * component to inflateWithComponent for the tag_responses_list_item layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import form.FormResponseDTO;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TagResponsesListItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;
    /**
     * Boxed, so getPosition returns null until a position has been set.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected FormResponseDTO mItem;
    /**
     * Kotlin function type: the callback receives the clicked response and returns Unit; the
     * setter accepts null.
     */
    @Bindable
    protected Function1<FormResponseDTO, Unit> mOnItemClick;

    protected TagResponsesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setOnItemClick(@Nullable Function1<FormResponseDTO, Unit> onItemClick);

    public abstract void setItem(@Nullable FormResponseDTO item);

    @NonNull
    public static TagResponsesListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TagResponsesListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout is bound to a TagResponsesListItemBinding subtype.
        return (TagResponsesListItemBinding)ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.tag_responses_list_item, root, attachToRoot, component);
    }

    public Integer getPosition() {
        return mPosition;
    }

    public Function1<FormResponseDTO, Unit> getOnItemClick() {
        return mOnItemClick;
    }

    public FormResponseDTO getItem() {
        return mItem;
    }
}
