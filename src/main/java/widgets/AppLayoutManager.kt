package widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The points' details list: one line under another. */
class AppLayoutManager(context: Context) : LinearLayoutManager(context)
