/*
 * Row state for one bottom-sheet option: bind copies the option's Int resource ids for its title
 * and icon, plus its selected flag, into LiveData, so the layout resolves the actual text and
 * image.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.Option

class ItemCustomBottomSheetDialogViewModel : BaseViewModel() {

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int> = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int> = _optionIcon

    private val _optionSelected = MutableLiveData<Boolean>()
    val optionSelected: LiveData<Boolean> = _optionSelected

    fun bind(item: Option) {
        _optionTitle.value = item.descriptionRes
        _optionIcon.value = item.iconRes
        _optionSelected.value = item.selected
    }
}
