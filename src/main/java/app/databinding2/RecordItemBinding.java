/*
 * Binds an already inflated record list item (thumbnail, icon, selection circle and title) to its
 * ItemRecordListViewModel. Instead of inflating, bind attaches to an existing view laid out from
 * item_record_adapter. The view model goes in through the abstract setViewModel and comes back
 * from getViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public abstract class RecordItemBinding extends ViewDataBinding {
    public final ThumbnailImageView thumbnail;
    public final AppCompatImageView iconImage;
    public final SelectableCircle selectionCircle;
    public final AppCompatTextView titleText;

    /**
     * Null until a subclass's setViewModel stores a model.
     */
    protected ItemRecordListViewModel mViewModel;

    protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ThumbnailImageView thumbnail, AppCompatImageView iconImage,
                                SelectableCircle selectionCircle, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.iconImage = iconImage;
        this.selectionCircle = selectionCircle;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ItemRecordListViewModel viewModel);

    public static RecordItemBinding bind(View view) {
        // Supplies DataBindingUtil's default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordItemBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding.bind with the item_record_adapter layout. The cast assumes
        // the binding returned is a RecordItemBinding.
        return (RecordItemBinding) ViewDataBinding.bind(component, view, R.layout.item_record_adapter);
    }

    public ItemRecordListViewModel getViewModel() {
        return mViewModel;
    }
}
