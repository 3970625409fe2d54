/*
 * Requests several runtime permissions: buildIntent packs the names into a request intent, and
 * parseResult turns returned grant codes into a name-to-granted map.
 */
package app.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>()
{
	override fun createIntent(context: Context, input: Array<String>): Intent { return buildIntent(input) }

	/**
	 * Empty input, or input whose permissions are all granted, resolves without a launch; one
	 * missing grant returns null so the caller launches.
	 */
	override fun getSynchronousResult(context: Context, input: Array<String>): ResultValue<Map<String, Boolean>>? {
		if (input.isEmpty()) {
			return ResultValue(mapOf())
		}
		for (p in input) {
			if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
				return null
			}
		}
		val permissionsMap = mutableMapOf<String, Boolean>()
		for (p in input) {
			permissionsMap[p] = true
		}
		return ResultValue(permissionsMap)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
		// A non-OK result, missing intent or missing extra all give an empty map.
		if (resultCode != Activity.RESULT_OK) {
			return mapOf()
		}
		if (intent == null) {
			return mapOf()
		}
		val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
		val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
		if (grantResults == null || permissions == null) {
			return mapOf()
		}
		val result = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
		// zip pairs by position and stops at the shorter list, so three names with two codes give
		// two entries.
		return permissions.zip(result).toMap()
	}

	companion object
	{
		fun buildIntent(permissions: Array<String>): Intent {
			return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
				.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
		}
	}
}
