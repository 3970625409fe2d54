/*
 * Launches the caller's intent unchanged and wraps the returned result code and intent in an
 * ActivityResult.
 */
package app.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentPassthroughContract : ActivityResultContract<Intent, ActivityResult>()
{
	override fun createIntent(context: Context, input: Intent): Intent = input
	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)

	companion object
}
