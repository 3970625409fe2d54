package velvitro.reader_kotlin.ui.gamification.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.eleo.R
import scores.ScoreType

/** One line of the points' details: the kind of activity, the points of one, how many, and their points. */
class ItemScoreDetailViewModel(score: ScoreType) {
    val title: LiveData<Int> = MutableLiveData(
        when (score.type) {
            "review" -> R.string.GAMIFICATION_SCORE_TYPE_REVIEW
            "rating" -> R.string.GAMIFICATION_SCORE_TYPE_RATING
            else -> R.string.GAMIFICATION_SCORE_TYPE_CHECKOUT
        }
    )
    val value: LiveData<String> = MutableLiveData(if (score.count > 0) (score.points / score.count).toString() else "0")
    val amount: LiveData<String> = MutableLiveData(score.count.toString())
    val subTotal: LiveData<String> = MutableLiveData(score.points.toString())
}
