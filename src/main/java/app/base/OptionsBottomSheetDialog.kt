package app.base

import velvitro.reader_kotlin.ui.commons.models.Option

/**
 * The options bottom sheet under the name most screens use: an [OptionsBottomSheetDialogFragment]
 * whose option listener is set with [setOnOptionSelectedListener].
 */
class OptionsBottomSheetDialog : OptionsBottomSheetDialogFragment() {

    fun setOnOptionSelectedListener(listener: ((Option) -> Unit)?) {
        setOptionSelectedListener(listener)
    }

    /** Builds the sheet from Java: `OptionsBottomSheetDialog.FACTORY.create(options, title)`. */
    object Factory {
        fun create(options: ArrayList<Option>, title: String): OptionsBottomSheetDialog =
            newInstance(options, title)
    }

    companion object {
        @JvmField
        val FACTORY = Factory

        fun newInstance(
            options: ArrayList<Option>,
            title: String = "",
            size: Size = Size.MEDIUM
        ): OptionsBottomSheetDialog = OptionsBottomSheetDialog().apply {
            arguments = argumentsOf(options, title, size)
        }
    }
}
