package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import app.databinding.Whitelabel
import es.velvitro.eleo.R
import kotlinx.coroutines.launch
import notes.ReaderNote
import search.WordSearchAdapter
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The search in the open book: the typed word goes out through textToFind (the screen asks the
 * reader to search it), the places found come back through foundValues and are listed by the
 * adapter, and a place tapped goes out through clickSearch as its chapter (idRef) and location (cfi).
 */
class SearchWordViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    val adapter = WordSearchAdapter().apply { onItemClick = ::onResultClicked }

    private val _textToFind = MutableLiveData<String>()
    val textToFind: LiveData<String> = _textToFind

    private val _clickSearch = MutableLiveData<Whitelabel<Pair<String, String?>>>()
    val clickSearch: LiveData<Whitelabel<Pair<String, String?>>> = _clickSearch

    private val _visibilityClose = MutableLiveData(View.GONE)
    val visibilityClose: LiveData<Int> = _visibilityClose

    private val _results = MutableLiveData<String>()
    val results: LiveData<String> = _results

    private var word = ""

    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            word = s?.toString()?.trim().orEmpty()
            _visibilityClose.value = if (word.isEmpty()) View.GONE else View.VISIBLE
            if (word.isEmpty()) foundValues = emptyList()
            _textToFind.value = word
        }
    }

    /** The places the reader found for the word searched; the list shows them, or says none was found. */
    var foundValues: List<ReaderNote> = emptyList()
        set(value) {
            field = value
            val searched = word
            launch {
                adapter.setItems(value.map { SearchWordItemViewModel(it, searched) })
                _results.value = if (value.isEmpty() && searched.isNotEmpty())
                    context.getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND) else ""
            }
        }

    private fun onResultClicked(item: SearchWordItemViewModel) {
        _clickSearch.value = Whitelabel(Pair(item.note.idRef, item.note.cfi))
    }
}
