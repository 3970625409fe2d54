package velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.PurchaseStatus
import suggestions.CoverModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/** One purchase suggestion of the member: the title, its author, when it was asked for and its state. */
class ItemPurchaseSuggestionViewModel : BaseViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> get() = _title

    private val _author = MutableLiveData<String>()
    val author: LiveData<String> get() = _author

    private val _requestDate = MutableLiveData<String>()
    val requestDate: LiveData<String> get() = _requestDate

    /** The date of the library's answer; a suggestion still waiting has none. */
    private val _responseDate = MutableLiveData<String>()
    val responseDate: LiveData<String> get() = _responseDate

    private val _status = MutableLiveData<PurchaseStatus>()
    val status: LiveData<PurchaseStatus> get() = _status

    fun bind(item: CoverModel) {
        val status = PurchaseStatus.fromValue(item.status)
        _title.value = item.title
        _author.value = item.author
        _requestDate.value = item.date
        _responseDate.value = if (status == PurchaseStatus.WAITING) "" else item.date
        _status.value = status
    }
}
