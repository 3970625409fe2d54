package settings

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import java.security.KeyStore

/**
 * The app's fixed settings: the keys of the services it uses (the support chat, the support
 * centre, the protected PDFs and audio), kept in the app's key store (the asset default_values,
 * opened with the key material of R.raw.background_example, as app.keystore.KeyStoreHelper reads
 * it), and the states the streaming audiobook session reports. One instance for the app, made on
 * the first call that passes a context.
 */
class AppSettings private constructor(context: Context) {

    private val context: Context = context.applicationContext ?: context

    private val keyStore: KeyStore? by lazy { loadKeyStore() }

    /** The support chat's account key. */
    val zendeskAccountKey: CharArray by lazy { loadKey("zendesk_account_key") }

    /** The support centre's application id. */
    val zendeskAppId: CharArray by lazy { loadKey("zendesk_app_id") }

    /** The support centre's OAuth client id. */
    val zendeskOauthClient: CharArray by lazy { loadKey("zendesk_oauth_client") }

    /** The password the library's protected PDFs open with. */
    fun getPassword(): CharArray = loadKey("pdf_password")

    /** The key the protected audio and video files are decrypted with. */
    fun getDecryptKey(): String = String(loadKey("decrypt_key"))

    /** The session state stored while the streaming audiobook session starts. */
    fun getStartValue(): Int = SESSION_STARTED

    /** The session state stored once the streaming audiobook session has ended or failed. */
    fun getEndValue(): Int = SESSION_ENDED

    private fun readKeyMaterial(): CharArray {
        return try {
            val id = context.resources.getIdentifier("background_example", "raw", context.packageName)
            if (id == 0) return CharArray(0)
            // The first byte of the raw resource gives the number of bytes to read
            val length = context.resources.openRawResource(id).use { it.read() }
            if (length <= 0) return CharArray(0)
            val buffer = ByteArray(length)
            val read = context.resources.openRawResource(id).use { it.read(buffer) }
            CharArray(maxOf(read, 0)) { buffer[it].toInt().toChar() }
        } catch (e: Exception) {
            CharArray(0)
        }
    }

    private fun loadKeyStore(): KeyStore? {
        return try {
            val store = KeyStore.getInstance(KeyStore.getDefaultType())
            context.assets.open("default_values").use { store.load(it, readKeyMaterial()) }
            store
        } catch (e: Exception) {
            null
        }
    }

    private fun loadKey(alias: String): CharArray {
        return try {
            val key = keyStore?.getKey(alias, readKeyMaterial())?.encoded ?: return CharArray(0)
            CharArray(key.size) { key[it].toInt().toChar() }
        } catch (e: Exception) {
            CharArray(0)
        }
    }

    companion object {
        private const val SESSION_STARTED = 1
        private const val SESSION_ENDED = 0

        @Volatile
        private var instance: AppSettings? = null

        /**
         * The app's settings; the first call must pass a context (the Application does so in its
         * onCreate), later ones may pass null.
         */
        @JvmStatic
        fun getInstance(context: Context?): AppSettings {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: AppSettings(
                    context ?: throw IllegalStateException("AppSettings is first created with a context")
                ).also { instance = it }
            }
        }

        /** A player screen: the volume keys change the media stream it plays on. */
        @JvmStatic
        fun applyTo(activity: Activity) {
            getInstance(activity)
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }
}
