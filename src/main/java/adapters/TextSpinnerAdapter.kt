package adapters

import android.content.Context
import android.widget.ArrayAdapter

/**
 * A spinner of plain texts, each shown in the given item layout (a TextView).
 */
class TextSpinnerAdapter(context: Context, resource: Int, items: Array<String>) :
    ArrayAdapter<String>(context, resource, items)
