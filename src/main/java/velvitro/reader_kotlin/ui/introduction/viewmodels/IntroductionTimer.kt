package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer

/**
 * Counts the introduction page down: the progress bar fills from 0 to 100 as the time passes, and
 * the page finishes when it runs out.
 */
class IntroductionTimer(
    private val millisInFuture: Long,
    private val viewModel: IntroductionViewModel
) : CountDownTimer(millisInFuture, TICK_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel._progressBar.value = ((millisInFuture - millisUntilFinished) * 100 / millisInFuture).toInt()
    }

    override fun onFinish() {
        viewModel._progressBar.value = 100
        viewModel._viewState.value = IntroductionViewModel.ViewState.FinishedState
    }

    companion object {
        private const val TICK_MILLIS = 100L
    }
}
