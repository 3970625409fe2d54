/*
 * Abstract base for the user-group item binding. It exposes the group's recycler view and three
 * text views as public final fields and keeps the view model a subclass stores through
 * setViewModel. The inflate methods create the views of R.layout.item_user_group and return their
 * binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.ItemUserGroupViewModel;

public abstract class ItemUserGroupBinding extends ViewDataBinding {
    /**
     * Protected so a subclass's setViewModel can store what getViewModel returns.
     */
    protected ItemUserGroupViewModel mViewModel;

    public final RecyclerView recyclerView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView countText;
    public final AppCompatTextView detailText;

     protected ItemUserGroupBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , AppCompatTextView nameText
        , AppCompatTextView countText
        , AppCompatTextView detailText
        ) {
            super( bindingComponent,  root, localFieldCount);
            this.recyclerView = recyclerView;
        
            this.nameText = nameText;
        
            this.countText = countText;
        
            this.detailText = detailText;
    }

    /**
     * Convenience form that uses DataBindingUtil's default binding component.
     */
    public static ItemUserGroupBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUserGroupBinding inflate(@NonNull LayoutInflater inflater, 
@Nullable ViewGroup root, boolean attachToRoot,  
@Nullable Object bindingComponent) {
        // The layout id selects the binding the library creates, and the result is cast to this
        // type.
        return (ItemUserGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_group, root, attachToRoot, bindingComponent);
    }
    public abstract void setViewModel(@Nullable ItemUserGroupViewModel viewModel);

    public ItemUserGroupViewModel getViewModel() {
        // Returns mViewModel as last stored by a subclass; no value is computed here.
        return mViewModel;
    }
}
