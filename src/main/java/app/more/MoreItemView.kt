/*
 * Provides one row of the more menu: a ConstraintLayout that inflates its layout binding into
 * itself and exposes setters for the title, a start icon, an indicator and a numeric counter. The
 * code-only constructor sets the icon first and then the title.
 */
package app.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.LayoutBinding
import app.prefs.formatDecimal
import app.prefs.hide
import app.prefs.show

/** View for the items into the more view */

class MoreItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true makes the inflated layout a child of this view
     * right away. Because of that, no addView call is needed.
     */
    private val binding: LayoutBinding = LayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This constructor delegates to the primary one with a null AttributeSet and a defStyleAttr of
     * 0.
     */
    constructor(context: Context, @StringRes title: Int, @DrawableRes icon: Int) : this(context) {
        setIcon(icon)
        setTitle(title)
    }

    // Shows the icon at the start of the title
    private fun setIcon(@DrawableRes icon: Int) {
        // Setting the other three positions to 0 leaves no drawable at the top, end or bottom.
        binding.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    fun showIndicator() {
        binding.indicatorView.show()
    }

    fun setCounter(count: Int) {
        binding.counterView.apply {
            // Only exactly 0 hides the counter. Any other value, negatives included, is shown as
            // text passed through formatDecimal.
            if (count == 0) {
                hide()
            } else {
                text = count.toString().formatDecimal()
                show()
            }
        }
    }

    fun setTitle(@StringRes title: Int) {
        // An id that does not resolve to a string makes getString throw.
        binding.titleView.text = binding.titleView.context.getString(title)
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

}
