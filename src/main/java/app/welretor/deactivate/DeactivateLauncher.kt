/*
 * Builds an intent for DeactivateActivity in prepare and starts it in launch; launch throws if
 * called before prepare, because both lateinit fields are still unset.
 */
package app.welretor.deactivate

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import velvitro.reader.deactivateDevice.view.DeactivateActivity

class DeactivateLauncher {

    private lateinit var mIntent: Intent
    private lateinit var activity: Activity

    fun prepare(activity: AppCompatActivity) {
        this.activity = activity

        mIntent = Intent(activity, DeactivateActivity::class.java)
        // An existing DeactivateActivity in the task is moved to the front instead of a new one
        // being started.
        mIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }

    fun launch(){
        activity.startActivity(mIntent)
    }
}
