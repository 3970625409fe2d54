package velvitro.reader_kotlin.ui.user.viewmodels

import account.UserAccountMenuOption
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * One account menu row: title and icon are observed by the row's binding; the arrow and the
 * separator are read when the binding is given this view model, so bind() comes right after.
 */
class UserAccountMenuOptionViewModel : BaseViewModel() {

    private val _title = MutableLiveData<Int>()
    val title: LiveData<Int> = _title

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int> = _icon

    var isNextButtonVisible: Boolean = true
        private set

    var isSeparator: Boolean = false
        private set

    fun bind(option: UserAccountMenuOption) {
        isNextButtonVisible = option.isNextButtonVisible
        isSeparator = option.isSeparator
        _title.value = option.title
        _icon.value = option.icon
    }
}
