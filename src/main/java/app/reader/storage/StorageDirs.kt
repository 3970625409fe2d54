package app.reader.storage

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * Where the app keeps its files: downloaded books, audio and video, covers, records, the user's
 * picture and the cache. Everything lives in the app's own storage, so nothing needs a storage
 * permission and everything goes when the app is removed.
 */
object StorageDirs {

    private const val DOWNLOADS = "downloads"
    private const val AUDIOS = "audios"
    private const val VIDEOS = "videos"
    private const val COVERS = "covers"
    private const val RECORDS = "records"
    private const val PICTURES = "pictures"
    private const val USER_PHOTO = "user_photo.jpeg"
    private const val TEMP_PICTURE = "temp_picture.jpeg"

    private val context: Context
        get() = KoinJavaComponent.get(Context::class.java)

    private fun dir(parent: File, name: String): File {
        val dir = File(parent, name)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** The root of the app's files: its external files folder, or its internal one without it. */
    @JvmStatic
    fun getRootDir(): File = context.getExternalFilesDir(null) ?: context.filesDir

    /** The folder that stored paths are made relative to: the root folder. */
    @JvmStatic
    fun getBaseDir(): File = getRootDir()

    /** Pictures taken or saved by the app. */
    @JvmStatic
    fun getStorageDir(): File = dir(getRootDir(), PICTURES)

    @JvmStatic
    fun getDownloadDir(): File = dir(getRootDir(), DOWNLOADS)

    @JvmStatic
    fun getApplicationLocationDownloads(): File = getDownloadDir()

    @JvmStatic
    fun getApplicationLocationAudios(): File = dir(getRootDir(), AUDIOS)

    @JvmStatic
    fun getApplicationLocationVideos(): File = dir(getRootDir(), VIDEOS)

    @JvmStatic
    fun getApplicationLocationCovers(): File = dir(getRootDir(), COVERS)

    @JvmStatic
    fun getApplicationLocationRecords(): File = dir(getRootDir(), RECORDS)

    @JvmStatic
    fun getCacheDir(): File = context.cacheDir

    @JvmStatic
    fun getExternalCacheDir(): File = context.externalCacheDir ?: context.cacheDir

    /** The user's profile picture as stored on the device. */
    @JvmStatic
    fun getUserPhotoFile(): File = File(getStorageDir(), USER_PHOTO)

    /** The file a picture from the camera or the gallery is written to before it is cropped. */
    @JvmStatic
    fun getTempFile(): File = File(getCacheDir(), TEMP_PICTURE)

    /** A content Uri for [file] that another app (the camera, the cropper) may write to. */
    @JvmStatic
    fun toUri(file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /** Deletes every downloaded file: books, audio, video, covers and records. */
    @JvmStatic
    fun deleteAllFiles() {
        for (dir in listOf(
            getApplicationLocationDownloads(), getApplicationLocationAudios(),
            getApplicationLocationVideos(), getApplicationLocationCovers(),
            getApplicationLocationRecords()
        )) {
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /** Empties the internal and external cache folders. */
    @JvmStatic
    fun clearCache() {
        getCacheDir().listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
