/*
 * A bottom-sheet header view that inflates its own layout into itself at construction; callers
 * then set the title text and the close action through the two setters.
 */
package velvitro.reader_kotlin.utils.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.HeaderBottomSheetBinding

/**
 * The header of a bottom sheet: the drag handle, a title and a close button.
 */
class HeaderBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = HeaderBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitleHeader(title: String?) {
        binding.titleHeader.text = title
    }

    /**
     * Each call replaces the close image's earlier click listener, which takes no arguments.
     */
    fun setOnClickCloseListener(listener: () -> Unit) {
        binding.closeImage.setOnClickListener { listener() }
    }
}
