/*
 * Holds a single message string that setMessage replaces, letting observers read it only through
 * the immutable LiveData view.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomProgressViewModel: BaseViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun setMessage(message: String){
        _message.value = message
    }
}
