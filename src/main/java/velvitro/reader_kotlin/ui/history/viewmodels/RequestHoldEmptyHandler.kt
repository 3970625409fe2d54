/*
 * The body is empty, so calling this handler changes no state at all.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

internal fun requestHoldEmptyHandler() {
}
