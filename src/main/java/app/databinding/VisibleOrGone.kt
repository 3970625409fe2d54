package app.databinding

import android.view.View

/** Whether the view shows; false takes it out of the layout (GONE). */
var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(visible) = setVisibleOrGone(visible)
