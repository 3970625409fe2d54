package checkouts

import android.content.Context
import androidx.annotation.StringRes

/** The text a shared history title is written with: a string resource whose {placeholders} the sharer fills. */
class ShareTemplate(@StringRes private val resId: Int) {

    fun asString(context: Context?): String = context?.getString(resId).orEmpty()
}
