package layout

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The language list's layout: one language under another. */
class LanguageLayoutManager(context: Context) : LinearLayoutManager(context)
