package app.prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.accessibility.AccessibilityManager
import app.library.repository.SessionStore
import device.Device
import es.velvitro.eleo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import java.security.MessageDigest

/**
 * Device, accessibility and formatting helpers shared by the screens and the services.
 */
object AccessibilityUtils {

    private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun isTablet(context: Context): Boolean = context.resources.getBoolean(R.bool.isTablet)

    /** Whether a screen reader or another accessibility service is on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return manager != null && manager.isEnabled
    }

    /** The hex digest of [text] (UTF-8) with the given algorithm, for example "MD5". */
    @JvmStatic
    fun getHash(text: String, algorithm: String): String {
        val digest = MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
        val out = StringBuilder(digest.size * 2)
        for (b in digest) {
            out.append(String.format("%02x", b.toInt() and 0xff))
        }
        return out.toString()
    }

    /** This device's id: the Android id of the device for this app. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** A time in milliseconds as m:ss, or h:mm:ss when [showHours] is set or it reaches an hour. */
    @JvmStatic
    fun formatTime(context: Context, millis: Long, showHours: Boolean): String =
        formatDate(context, millis, showHours)

    /** Runs [block] on the main thread, later, from any thread. */
    @JvmStatic
    fun postToMainThread(block: () -> Unit) {
        mainHandler.post { block() }
    }

    /** Runs [block] on a background thread. */
    @JvmStatic
    fun launch(block: () -> Unit): Job = backgroundScope.launch { block() }

    /** Opens the system chooser to share [text] as plain text. */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, null)
        if (context !is android.app.Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    /** Density-independent pixels to screen pixels. */
    @JvmStatic
    fun dpToPixels(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

    /** The spoken description of a user's picture: the user's name without surrounding blanks. */
    @JvmStatic
    fun buildContentDescription(name: String?): String = name?.trim() ?: ""

    /**
     * This device as the activation service knows it, for the member's sign-in [loginId] at the
     * library [groupId]: its name and model are the device's model.
     */
    @JvmStatic
    fun createDevice(isCurrent: Boolean, loginId: String, groupId: String, id: String): Device =
        Device(id, Build.MODEL, groupId, isCurrent, loginId, Build.MODEL, "")

    /**
     * The user types the library's sign-in form offers (its configuration's userParameters, each
     * a name and an id), in the configuration's order: the label shown and the id signed in with.
     */
    @JvmStatic
    fun getUserTypeEntries(context: Context): LinkedHashMap<String, Int> {
        val entries = LinkedHashMap<String, Int>()
        val session = KoinJavaComponent.get<SessionStore>(SessionStore::class.java)
        session.appConfiguration?.userParameters?.forEach { parameter ->
            val fields = parameter as? Map<*, *> ?: return@forEach
            val name = fields["name"]?.toString() ?: return@forEach
            val id = (fields["id"] as? Number)?.toInt() ?: fields["id"]?.toString()?.toIntOrNull() ?: return@forEach
            entries[name] = id
        }
        return entries
    }
}
