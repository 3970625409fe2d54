@file:JvmName("LiveDataBindingsKt")
@file:JvmMultifileClass

package app.databinding

import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import velvitro.reader.gamification.view.widget.RankingGlobalFrame
import velvitro.reader.gamification.view.widget.RankingMonthFrame

@BindingAdapter("monthScore")
fun RankingMonthFrame.bindMonthScore(scoreMonth: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreMonth != null) {
        // Observers use the activity as lifecycle owner, so updates stop only when the activity is
        // destroyed, not when a fragment's view goes away.
        scoreMonth.observe(activity, Observer {
            this.setMonthScore(it)
        })
    }
}

@BindingAdapter("globalScore", requireAll = false)
fun RankingGlobalFrame.bindGlobalScore(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthScore(it)
        })
    }
}

@BindingAdapter("globalTotalUsers", requireAll = false)
fun RankingGlobalFrame.bindGlobalTotalUsers(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthTotalUsers(it)
        })
    }
}

@BindingAdapter("monthTotalUsers", requireAll = false)
fun RankingMonthFrame.bindMonthTotalUsers(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthTotalUsers(it)
        })
    }
}

@BindingAdapter("globalPosition")
fun RankingGlobalFrame.bindGlobalScoreUnused(scoreGlobal: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreGlobal != null) {
        scoreGlobal.observe(activity, Observer {
            this.setMonthCurrentPosition(it)
        })
    }
}

@BindingAdapter("monthPosition")
fun RankingMonthFrame.bindMonthPosition(scoreMonth: LiveData<Int>?) {
    val activity = this.findActivity()
    if (activity != null && scoreMonth != null) {
        scoreMonth.observe(activity, Observer {
            this.setMonthCurrentPosition(it)
        })
    }
}
