/*
 * Callbacks a host implements to react to the latest-use panel.
 */
package velvitro.statistics.ui

interface LatestUseListener {
  fun onViewAllClick()
  fun onDismiss()
}
