package velvitro.reader_kotlin.ui.gamification.viewmodels

import velvitro.reader_kotlin.ui.gamification.model.RankingUI

/** One row of a ranking table: the member, their place and their points. */
class RankingItemViewModel(item: RankingUI.Item) {
    val name: String = item.user
    val position: String = item.position.toString()
    val points: String = item.score.toString()
    val isMe: Boolean = item.isMe
}
