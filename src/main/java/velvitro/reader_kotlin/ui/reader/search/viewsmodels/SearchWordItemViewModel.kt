package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import notes.ReaderNote

/**
 * One place of the book a search found: its chapter, and the text around it with each occurrence
 * of the searched word in bold.
 */
class SearchWordItemViewModel(val note: ReaderNote, word: String) {

    val chapter: LiveData<String> = MutableLiveData(note.chapterTitle)

    val text: LiveData<SpannableString> = MutableLiveData(highlighted(note.text.orEmpty(), word))

    private fun highlighted(text: String, word: String): SpannableString {
        val spannable = SpannableString(text)
        if (word.isEmpty()) return spannable
        var start = text.indexOf(word, ignoreCase = true)
        while (start >= 0) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(word, start + word.length, ignoreCase = true)
        }
        return spannable
    }
}
