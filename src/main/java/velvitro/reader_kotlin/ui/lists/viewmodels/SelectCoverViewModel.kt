package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping.toListItemAdapterModel
import events.Event
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * The cover picker of a list: the list's titles, the one giving the cover now marked; saving
 * hands on the marked one, cancelling closes the picker.
 */
class SelectCoverViewModel : BaseViewModel() {

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    private val _cancelDialog = MutableLiveData<Event<Boolean>>()
    val cancelDialog: LiveData<Event<Boolean>> get() = _cancelDialog

    private val _changeCoverSelected = MutableLiveData<Event<Boolean>>()
    val changeCoverSelected: LiveData<Event<Boolean>> get() = _changeCoverSelected

    fun loadData(items: List<UserListItemUi>, selectedIdx: Int) {
        _records.value = items.mapIndexed { index, item -> item.toListItemAdapterModel(index == selectedIdx) }
    }

    fun onClickCancel() {
        _cancelDialog.value = Event(true)
    }

    fun onClickSave() {
        _changeCoverSelected.value = Event(true)
    }
}
