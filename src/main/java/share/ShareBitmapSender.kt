package share

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity

/**
 * Shares a picture with a message through the apps the member chooses: the picture goes to the
 * device's images, and the chooser gets its address and the message.
 */
class ShareBitmapSender(
    private val activity: AppCompatActivity,
    private val message: String,
    private val bitmap: Bitmap
) {
    fun send() {
        val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, message, null)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, message)
        if (path != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
