/*
 * Keeps one message string in a private MutableLiveData that setMessage overwrites, and exposes it
 * to observers only as read-only LiveData.
 */
package velvitro.reader_kotlin.ui.custom.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class CustomAlertViewModel: BaseViewModel() {

    private val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    fun setMessage(message: String){
        _message.value = message
    }
}
