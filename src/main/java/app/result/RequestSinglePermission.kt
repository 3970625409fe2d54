/*
 * Requests one permission via the shared multi-permission intent, reporting a Boolean.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestSinglePermission : ActivityResultContract<String, Boolean>()
{
	override fun createIntent(context: Context, input: String) = RequestMultiplePermissions.buildIntent(arrayOf(input))

	override fun getSynchronousResult(context: Context, input: String): ResultValue<Boolean>? {
		// Granted already gives true without a launch; null tells the caller to launch.
		return if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) ResultValue(true) else null
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
		if (intent == null || resultCode != Activity.RESULT_OK) {
			return false
		}
		val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
		// Any granted code means true; with one permission sent, that code is its result, and a
		// missing array gives false.
		return grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false
	}
}
