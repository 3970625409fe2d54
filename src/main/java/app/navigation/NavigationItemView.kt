package app.navigation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import es.velvitro.eleo.R

/**
 * One entry of the side drawer: its icon and title, a badge with a count, a line under it where a
 * group of entries ends, and the look of the entry chosen.
 */
class NavigationItemView(ctx: Context, @StringRes text: Int, @DrawableRes drawableId: Int) : LinearLayout(ctx) {

    private val titleView = TextView(ctx)
    private val badgeView = TextView(ctx)
    private val separatorView = View(ctx)

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        val row = LinearLayout(ctx)
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0)
        titleView.text = ctx.getString(text)
        row.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        badgeView.visibility = GONE
        row.addView(badgeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        separatorView.visibility = GONE
        separatorView.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_02))
        addView(separatorView, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setText(text: String) {
        titleView.text = text
    }

    /** The count shown beside the title; none for an empty one or zero. */
    fun setBadge(badge: String) {
        badgeView.text = badge
        badgeView.visibility = if (badge.isEmpty() || badge == "0") GONE else VISIBLE
    }

    fun showSeparator() {
        separatorView.visibility = VISIBLE
    }

    fun setSelectedItem(selected: Boolean) {
        isSelected = selected
        background = if (selected) ContextCompat.getDrawable(context, R.drawable.drawer_item_selected) else null
    }
}
