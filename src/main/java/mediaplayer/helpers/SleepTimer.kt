/*
 * A countdown that ends playback after a set time, shared process-wide, which passes its ticks and
 * state changes to registered listeners. start builds a fresh CountDownTimer that ticks each
 * second. stop, cancel and the timer's own finish all end with resetState, and they differ only in
 * which callback listeners get. running is set only through notifyStarted. stop(disable = true)
 * sets a flag that makes later start calls do nothing unless forced.
 */
package mediaplayer.helpers

import android.os.CountDownTimer
import mediaplayer.audio.SleepTimerAdapter

object SleepTimer {

    private var timer: CountDownTimer? = null
    private var running = false
    /**
     * Set only by stop(true) and cleared only by a start that gets through; while it is set, start
     * without force is ignored.
     */
    private var disabled = false
    private val listeners = mutableListOf<SleepTimerListener>()

    private fun createTimer(millis: Long): CountDownTimer =
        object : CountDownTimer(millis, 1_000) {
            override fun onTick(millisUntilFinished: Long) = listeners.forEach { listener ->
                listener.onTick(millisUntilFinished)
            }

            // Listeners are told first and the state is reset after, so a listener reading
            // isRunning inside onFinished still sees the old value.
            override fun onFinish() = listeners.forEach { listener -> listener.onFinished() }.also {
                resetState()
            }
        }

    private fun resetState() {
        timer = null
        running = false
    }

    fun addListener(sleepTimerEvents: SleepTimerListener) {
        listeners.add(sleepTimerEvents)
        // Replays onStarted to a late listener so it matches a timer that is already marked
        // running.
        if (running) {
            sleepTimerEvents.onStarted()
        }
    }

    fun stop(disable: Boolean = false) {
        timer?.cancel()
        listeners.forEach { listener -> listener.onStopped() }
        resetState()
        if (disable) {
            disabled = true
            notifyOptionSelected(SleepTimerAdapter.SleepTimer.DISABLED)
        }
    }

    fun cancel() {
        timer?.cancel()
        listeners.forEach { listener -> listener.onFinished() }
        resetState()
    }

    fun isRunning(): Boolean = running

    fun removeListener(listener: SleepTimerListener) {
        listeners.remove(listener)
    }

    /**
     * A countdown takes the place of the end-of-chapter mode, so running is cleared; only
     * notifyStarted sets it, for listeners and isRunning to see that mode.
     */
    fun start(duration: Long, force: Boolean = false) {
        if (!disabled || force) {
            disabled = false
            running = false
            timer?.cancel()
            val newTimer = createTimer(duration)
            timer = newTimer
            newTimer.start()
        }
    }

    fun notifyStarted() {
        running = true
        listeners.forEach { listener -> listener.onStarted() }
    }

    fun notifyOptionSelected(timerOption: SleepTimerAdapter.SleepTimer) {
        listeners.forEach { listener -> listener.onOptionChanged(timerOption) }
    }

    interface SleepTimerListener {
        fun onTick(millis: Long)
        fun onOptionChanged(option: SleepTimerAdapter.SleepTimer)
        fun onStarted()
        fun onStopped()
        fun onFinished()
    }
}
