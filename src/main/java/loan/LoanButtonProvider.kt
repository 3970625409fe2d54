package loan

import android.content.Context
import configuration.LibraryType
import es.velvitro.eleo.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * The labels of a title's loan buttons, which depend on the kind of library: members of public
 * libraries borrow titles, while corporate and academic libraries give access to them.
 */
sealed class LoanButtonProvider {

    /** The label of the button that takes a title, before it is on loan. */
    abstract fun getBorrowButtonLabel(context: Context): String

    /** The label of the button of a title already on loan, for its format. */
    abstract fun getLoanButtonResId(format: BookInfoFormat?): Int

    fun getLoanButtonText(context: Context, format: BookInfoFormat?): String =
        context.getString(getLoanButtonResId(format))

    /** Public libraries: a title is borrowed, and one on loan shows that it is. */
    object Lending : LoanButtonProvider() {
        override fun getBorrowButtonLabel(context: Context): String =
            context.getString(R.string.BUTTON_BORROW)

        override fun getLoanButtonResId(format: BookInfoFormat?): Int = R.string.BUTTON_ALREADY_ON_LOAN
    }

    /** Corporate and academic libraries: a title is accessed, and one on loan can be opened. */
    object Access : LoanButtonProvider() {
        override fun getBorrowButtonLabel(context: Context): String =
            context.getString(R.string.BUTTON_ACCESS)

        override fun getLoanButtonResId(format: BookInfoFormat?): Int =
            // A physical copy can't be opened in the app.
            if (format != null && format.isPhysical) R.string.BUTTON_ALREADY_ON_LOAN else R.string.BUTTON_OPEN
    }

    companion object {
        @JvmStatic
        fun forLibraryType(type: String?): LoanButtonProvider =
            if (type == LibraryType.CORPORATE.toString() || type == LibraryType.ACADEMIC.toString()) Access else Lending
    }
}
