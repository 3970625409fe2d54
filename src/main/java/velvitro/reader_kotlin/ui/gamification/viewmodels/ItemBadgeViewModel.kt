/*
 * Turns one badge model into the values a badge row binds to, with a progress bar capped at the
 * goal.
 */
package velvitro.reader_kotlin.ui.gamification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.BadgeModel
import es.velvitro.eleo.R

/** One badge of the list: its goal, how far the member is, and how often it was won. */
class ItemBadgeViewModel(badge: BadgeModel) {
    val title: LiveData<String> = MutableLiveData(badge.title)
    val description: LiveData<String> = MutableLiveData(badge.description)
    val icon: LiveData<String> = MutableLiveData(badge.icon)
    val iconTint: Int = R.color.app_color
    val totalRange: Int = badge.goal
    /**
     * Progress past the goal is capped, so progress 7 with goal 5 shows 5 and "5/5".
     */
    val progress: LiveData<Int> = MutableLiveData(minOf(badge.progress, badge.goal))
    val progressDesc: LiveData<String> = MutableLiveData("${minOf(badge.progress, badge.goal)}/${badge.goal}")
    val timesWon: LiveData<Int> = MutableLiveData(badge.timesWon)
    /**
     * A badge won at least once shows its win count and hides its progress; a badge never won
     * shows only its progress.
     */
    val visibilityTimesWon: LiveData<Int> = MutableLiveData(if (badge.timesWon > 0) View.VISIBLE else View.GONE)
    val visibilityProgress: LiveData<Int> = MutableLiveData(if (badge.timesWon > 0) View.GONE else View.VISIBLE)
}
