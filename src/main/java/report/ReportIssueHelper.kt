package report

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity

/** Opens the form to report a problem with a record (ReportIssueActivity reads the record's id). */
class ReportIssueHelper(private val activity: Activity, private val recordId: String) {
    fun show() {
        activity.startActivity(
            Intent(activity, ReportIssueActivity::class.java).putExtra("KEY_RECORDID", recordId)
        )
    }
}
