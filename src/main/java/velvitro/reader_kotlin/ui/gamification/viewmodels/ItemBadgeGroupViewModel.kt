package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import badges.BadgeAdapter

/** The badges of one category, under the category's title. */
class ItemBadgeGroupViewModel(@StringRes title: Int, badges: List<ItemBadgeViewModel>) {
    val nameCategory: LiveData<Int> = MutableLiveData(title)
    val adapter: BadgeAdapter = BadgeAdapter().apply { items = badges }
}
