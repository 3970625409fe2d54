package picture

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import velvitro.reader.picture.view.PictureAppCompatActivity

/**
 * The intent that opens the picture screen to take the member's photo, from the camera or the
 * gallery as [action] says ("action.picture.view.from.camera" / "action.picture.view.from.gallery").
 */
class PictureIntentBuilder(
    private val activity: AppCompatActivity,
    private val action: String
) {
    fun build(): Intent = Intent(activity, PictureAppCompatActivity::class.java).setAction(action)
}
