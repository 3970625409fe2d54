package velvitro.reader_kotlin.ui.custom.views

import timber.log.Timber

/** Logs this text at debug level. */
internal fun String.logD() {
    Timber.d(this)
}
