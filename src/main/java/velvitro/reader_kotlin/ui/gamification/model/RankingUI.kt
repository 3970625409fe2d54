package velvitro.reader_kotlin.ui.gamification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One ranking table as the rankings screen lists it. */
@Parcelize
data class RankingUI(val items: List<Item>) : Parcelable {

    @Parcelize
    data class Item(val user: String, val position: Int, val score: Int, val isMe: Boolean) : Parcelable
}
