/*
 * Holds the display state for one followed-author list item, exposed as read-only LiveData: the
 * author's name, plus a background drawable and colour picked from the item's position. Either
 * bind overload sets the name and derives both backgrounds in the same way, so followed authors
 * and search results look alike.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import search.AuthorSearchItem
import es.velvitro.eleo.R
import app.jalrodex.FollowedAuthorUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemFollowedAuthorViewModel : BaseViewModel() {

    /**
     * Twelve colours against six drawables means the colour and drawable pair repeats every 12
     * positions.
     */
    private val colorsBkg = listOf(
        R.color.color_bg_author_01,
        R.color.color_bg_author_02,
        R.color.color_bg_author_03,
        R.color.color_bg_author_04,
        R.color.color_bg_author_05,
        R.color.color_bg_author_06,
        R.color.color_bg_author_07,
        R.color.color_bg_author_08,
        R.color.color_bg_author_09,
        R.color.color_bg_author_10,
        R.color.color_bg_author_11,
        R.color.color_bg_author_12
    )
    private val backgrounds = listOf(
        R.drawable.bg_author_01,
        R.drawable.bg_author_02,
        R.drawable.bg_author_03,
        R.drawable.bg_author_04,
        R.drawable.bg_author_05,
        R.drawable.bg_author_06
    )

    private val _name = MutableLiveData<String>()
    val name: LiveData<String>
        get() = _name

    private val _background = MutableLiveData<Int>()
    val background: LiveData<Int>
        get() = _background

    private val _colorBackground = MutableLiveData<Int>()
    val colorBackground: LiveData<Int>
        get() = _colorBackground

    private fun setBackground(position: Int) {
        // Modulo wraps the position into each list: position 13 gets colour index 1 and drawable
        // index 1, and position 7 gets colour index 7 and drawable index 1.
        _colorBackground.value = colorsBkg[position % colorsBkg.size]
        _background.value = backgrounds[position % backgrounds.size]
    }

    fun bind(item: FollowedAuthorUi, position: Int) {
        _name.value = item.name
        setBackground(position)
    }

    fun bind(item: AuthorSearchItem, position: Int) {
        _name.value = item.name
        setBackground(position)
    }
}
