/*
 * Row state for one user list in the lists dialog: bind exposes the list name and turns isChecked
 * into a visibility for the checked indicator, VISIBLE when the list is checked and GONE
 * otherwise.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

class ItemCustomBottomListsDialogViewModel : BaseViewModel() {

    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String> = _listName

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int> = _visibilityChecked

    fun bind(item: UserListsDialogUi) {
        _listName.value = item.name
        _visibilityChecked.value = if (item.isChecked) View.VISIBLE else View.GONE
    }
}
