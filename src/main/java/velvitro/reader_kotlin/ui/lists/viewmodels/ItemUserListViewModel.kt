/*
 * Turns one UserListsUi into the values a list card's layout binds to. bind sets every field each
 * time it runs, so when a card is bound again to another list, nothing from the earlier list is
 * left showing.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping.toListItemAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * One card of the lists screens: a list's name, how many titles and followers it has, whether it
 * is private, and a carousel of its titles (or the empty-list message when it has none).
 */
class ItemUserListViewModel : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> get() = _name

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> get() = _navigateContentDescription

    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> get() = _elements

    private val _followers = MutableLiveData(0)
    val followers: LiveData<Int> get() = _followers

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> get() = _private

    private val _visibilityPrivate = MutableLiveData(View.GONE)
    val visibilityPrivate: LiveData<Int> get() = _visibilityPrivate

    private val _visibilityFollowers = MutableLiveData(View.GONE)
    val visibilityFollowers: LiveData<Int> get() = _visibilityFollowers

    private val _visibilityEmptyView = MutableLiveData(View.GONE)
    val visibilityEmptyView: LiveData<Int> get() = _visibilityEmptyView

    private val _visibilityRecords = MutableLiveData(View.GONE)
    val visibilityRecords: LiveData<Int> get() = _visibilityRecords

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> get() = _records

    /**
     * Own lists (editable) show whether they are private; followed lists show their followers
     * instead.
     */
    fun bind(item: UserListsUi) {
        // A null name shows as an empty string, which also serves as the card's content
        // description.
        val name = item.name ?: ""
        _name.value = name
        _navigateContentDescription.value = name
        // The loaded items count when there are items, otherwise the server's itemCount: items of
        // 3 against an itemCount of 10 shows 3, and null items shows 10.
        _elements.value = item.items?.size ?: item.itemCount
        _followers.value = item.followers ?: 0
        _private.value = !item.isPublic
        _visibilityPrivate.value = if (item.isEditable) View.VISIBLE else View.GONE
        // A followed list whose followers came back null hides the count instead of showing 0; own
        // lists never show it.
        _visibilityFollowers.value = if (!item.isEditable && item.followers != null) View.VISIBLE else View.GONE
        // Null and empty items both show the empty-list message and clear the carousel.
        if (item.items.isNullOrEmpty()) {
            _visibilityEmptyView.value = View.VISIBLE
            _visibilityRecords.value = View.GONE
            _records.value = emptyList()
        } else {
            _visibilityEmptyView.value = View.GONE
            _visibilityRecords.value = View.VISIBLE
            _records.value = item.items?.map { it.toListItemAdapterModel() }
        }
    }
}
