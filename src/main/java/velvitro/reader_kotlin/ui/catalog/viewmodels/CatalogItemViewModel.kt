/*
 * Prepares one catalog carousel row. bind picks a heading, maps the item's records or user lists
 * into adapter models and sets the navigate control's visibility. The three GENERIC types use the
 * item's plain title when it has no translations; otherwise they use the translation for the
 * language code from handlePreferences, falling back to English. Other recognised types take a
 * string resource. For list-selection rows the user lists feed the adapter and navigation is
 * hidden.
 */
package velvitro.reader_kotlin.ui.catalog.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel
import app.mapping.toListsAdapterModel
import app.mapping.toRecordAdapterModel
import xv.RankingNavigationDirections

class CatalogItemViewModel : BaseViewModel() {

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityNavigate = MutableLiveData<Int>()
    val visibilityNavigate: LiveData<Int> = _visibilityNavigate

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    fun bind(
        itemView: View,
        item: xv.CatalogItem,
        contentDescription: String
    ) {
        // Assigned only in the translation branches, where it is the key looked up in
        // titleTranslations.
        var codeLanguage: String?
        _title.value = when (item.type) {
            RankingNavigationDirections.GENERIC.toString() -> {
                if (item.titleTranslations.isEmpty()) {
                    item.title
                } else {
                    codeLanguage = handlePreferences.languageCode
                    // Example: with language code "fr" and only an "en" translation, the English
                    // title is used; if "en" is also missing, the title is null.
                    item.titleTranslations[codeLanguage] ?: item.titleTranslations["en"]
                }
            }
            RankingNavigationDirections.GENERIC_BY_SELECTION.toString() -> {
                if (item.titleTranslations.isEmpty()) {
                    item.title
                } else {
                    codeLanguage = handlePreferences.languageCode
                    item.titleTranslations[codeLanguage] ?: item.titleTranslations["en"]
                }
            }
            RankingNavigationDirections.GENERIC_BY_LIST_SELECTION.toString() -> {
                if (item.titleTranslations.isEmpty()) {
                    item.title
                } else {
                    codeLanguage = handlePreferences.languageCode
                    item.titleTranslations[codeLanguage] ?: item.titleTranslations["en"]
                }
            }
            "OLE" ->{
                // Unlike the GENERIC cases there is no empty-map check, so an OLE item without
                // translations gets a null title.
                codeLanguage = handlePreferences.languageCode
                item.titleTranslations[codeLanguage] ?: item.titleTranslations["en"]
            }
            else -> {
                // A type RankingNavigationDirections.fromValue recognises gets its titleRes, resolved
                // through the view's context; a carousel of another kind gets no heading (null).
                RankingNavigationDirections.fromValue(item.type)?.let { itemView.context.getString(it.titleRes) }
            }
        }
        if (item.type == RankingNavigationDirections.GENERIC_BY_LIST_SELECTION.toString()) {
            // subList(0, size) spans the whole mapped list, so every entry is kept.
            _records.value = item.userLists.map { listui ->
                listui.toListsAdapterModel()
            }.subList(0, item.userLists.size)
            // The content description is not updated for rows whose navigate control is hidden.
            _visibilityNavigate.value = View.GONE
        } else {
            _records.value = item.records.map { recordUi ->
                recordUi.toRecordAdapterModel()
            }.subList(0, item.records.size)
            _visibilityNavigate.value = View.VISIBLE
            _navigateContentDescription.value = contentDescription
        }
    }




}
