package rating

import android.app.Activity
import android.content.Intent
import velvitro.reader.record.model.dao.Record
import velvitro.reader.review.view.AddReviewActivity

/**
 * Asks the member to rate and review a record: opens the rating screen (AddReviewActivity) for it,
 * whose result (request 14, the record's new rate) the main screen hands to the record screen.
 */
class RatingDialog(private val activity: Activity, private val record: Record) {
    fun show() {
        activity.startActivityForResult(
            Intent(activity, AddReviewActivity::class.java).putExtra("RECORD_REVIEW", record), 14
        )
    }
}
