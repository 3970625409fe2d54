package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import es.velvitro.eleo.R
import velvitro.reader.record.model.dao.Record

/** From a record's screen to the screen that shows the record's own content (free access). */
class ReaderDirections private constructor() {

    private data class ActionToReader(val record: Record) : NavDirections {
        override fun getActionId(): Int = R.id.action_to_reader

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelable("bundler_record_id", record)
            return result
        }
    }

    companion object {
        fun actionToReader(record: Record): NavDirections = ActionToReader(record)
    }
}
