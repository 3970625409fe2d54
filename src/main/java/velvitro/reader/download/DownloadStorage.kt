/*
 * Connects the DownloadManager2 interface to device storage and Android services. Record IDs
 * become files or folders under the StorageDirs download, audio, video, record and cover
 * directories, and the byte transfers are handed to DownloadRecordService along with the caller's
 * FileStatus callback. Status checks compare the bytes on disk with an expected size, and they ask
 * the service whether a transfer is still running before reporting a file as partial. Reminders
 * are broadcasts to Alarm keyed by request code, and AudioEngine sessions are started by
 * initSession and checked by isSessionActive.
 */
package velvitro.reader.download

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import org.apache.commons.io.filefilter.RegexFileFilter
import io.audioengine.mobile.AudioEngine
import io.audioengine.mobile.LogLevel
import model.FailureCause
import model.FileStatus
import network.NetworkUtils
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.utils.alarms.Alarm
import velvitro.reader.utils.glide.GlideHelper
import reminders.Reminder
import app.library.repository.DownloadManager2
import service.DownloadRecordService
import app.reader.storage.StorageDirs
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DownloadStorage(
    private val context: Context,
    private val alarmManager: AlarmManager,
    private val downloadRecordService: DownloadRecordService,
    private val networkUtils: NetworkUtils
) : DownloadManager2 {

    override fun deleteFile(fullRecordId: String) {
        // Removes the record's entry under the downloads directory, whether that entry is a single
        // file or a folder.
        deleteRecursively(File(StorageDirs.getApplicationLocationDownloads(), fullRecordId))
    }

    override fun checkFileExistsInRecordDir(recordId: String): String? {
        val dir = StorageDirs.getApplicationLocationCovers()
        // The ID is put into the pattern as is, so "abc" matches "abc.jpg" and also "abcd.png".
        // The first entry in listFiles order wins, and a null or empty listing gives null.
        val files = dir.listFiles(RegexFileFilter("^$recordId.*") as java.io.FileFilter)
        return files?.takeIf { it.isNotEmpty() }?.get(0)?.absolutePath
    }

    override fun getUserDownloadDir(): File {
        return StorageDirs.getApplicationLocationAudios()
    }

    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String {
        return try {
            // Any exception from the lookup gives the fixed fallback string instead of
            // propagating.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            "not searched"
        }
    }

    override fun deleteRecordFile(fullRecordId: String) {
        val file = File(
            StorageDirs.getApplicationLocationRecords(),
            fullRecordId
        )
        // A missing file is skipped, and the result of delete is ignored, so a failed delete
        // passes silently.
        if (file.exists()) {
            file.delete()
        }
    }

    override fun scheduleReminder(requestCode: Int, title: String, triggerTime: Long) {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = triggerTime
        val intent = Intent(context, Alarm::class.java)
        intent.putExtra("intent_notification_description", title)
        intent.putExtra("intent_notification_reminder", true)
        // A second call with the same request code returns the same PendingIntent with its extras
        // replaced, so scheduling again replaces the earlier alarm instead of adding a new one.
        val sender = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            getPendingIntentFlags()
        )
        val am = ContextCompat.getSystemService(context, AlarmManager::class.java) as AlarmManager
        // setAlarmClock is used on Android 12 and later only when exact alarms are allowed.
        // Otherwise set is used on Android 12 and later, and setExact on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            am.canScheduleExactAlarms()
        ) {
            // If the trigger was 09:00 and it is now 10:00, the alarm goes to 09:00 seven days
            // later (plus 604,800,000 ms). Only one week is added, so a time more than a week old
            // still lands in the past.
            val alarmClockInfo = AlarmManager.AlarmClockInfo(ensureFutureTime(calendar.timeInMillis), sender)
            am.setAlarmClock(alarmClockInfo, sender)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without exact-alarm permission, set lets the system defer delivery.
            am.set(AlarmManager.RTC_WAKEUP, ensureFutureTime(calendar.timeInMillis), sender)
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, ensureFutureTime(calendar.timeInMillis), sender)
        }
    }

    override fun isDarkMode(): Boolean {
        val currentNightMode = AppCompatDelegate.getDefaultNightMode()
        // Only an explicit MODE_NIGHT_YES counts, so follow-system mode returns false even when
        // the system theme is dark.
        return currentNightMode == AppCompatDelegate.MODE_NIGHT_YES
    }

    // ── Helpers internos ─────────────────────────────────────────────────────

    private fun deleteRecursively(file: File): Boolean {
        // Children are removed first because File.delete fails on a non-empty directory. The
        // return value covers only this node.
        clearDirectory(file)
        return file.delete()
    }

    // Deletes the contents of a directory, leaving the directory itself
    private fun clearDirectory(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.isNotEmpty()) {
                // Each child goes back through deleteRecursively, so nested folders are emptied
                // depth first, and failures on children are not reported.
                file.listFiles()?.forEach { deleteRecursively(it) }
            }
        }
    }

    // A time that has already passed is moved one week ahead
    private fun ensureFutureTime(time: Long): Long =
        if (time > System.currentTimeMillis()) time else time + (7 * 24 * 60 * 60 * 1000)

    private fun getPendingIntentFlags(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 on, a PendingIntent must declare its mutability, so the immutable
            // flag is added there.
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    override fun startDownload(
        fullRecordId: String,
        part: Int,
        contentId: String,
        chapter: Int,
        chapterCount: Int,
        licenseId: String,
        callback: (FileStatus) -> Unit
    ) {
        // This is a pure pass-through, and progress reaches the caller only through callback.
        downloadRecordService.enqueueDownload(fullRecordId, part, contentId, chapter, chapterCount, licenseId, callback)
    }

    override fun getFilePath(fileName: String): String =
        File(StorageDirs.getApplicationLocationDownloads(), fileName).absolutePath

    override fun getRecordFilePath(fullRecordId: String): String =
        File(StorageDirs.getApplicationLocationDownloads(), fullRecordId).absolutePath

    override suspend fun downloadFile(
        fullRecordId: String,
        downloadTag: String,
        fileName: String,
        type: Int,
        fileSize: Long,
        totalSize: Long,
        isAudio: Boolean,
        notify: Boolean,
        callback: (FileStatus) -> Unit
    ) {
        // Audio and video each keep one folder per record, and fileName is resolved inside that
        // folder.
        val destDir = if (isAudio) {
            File(StorageDirs.getApplicationLocationAudios(), fullRecordId)
        } else {
            File(StorageDirs.getApplicationLocationVideos(), fullRecordId)
        }
        val destFile = File(destDir, fileName)
        // The first check creates the media root and the second creates the record folder plus any
        // subfolders named in fileName. The results of mkdirs are not checked.
        if (destDir.parentFile == null || !destDir.parentFile!!.exists()) {
            destDir.parentFile?.mkdirs()
        }
        if (destFile.parentFile == null || !destFile.parentFile!!.exists()) {
            destFile.parentFile?.mkdirs()
        }

        downloadRecordService.download(fullRecordId, downloadTag, destFile, type, fileSize, totalSize, notify, callback)
    }

    override suspend fun resumeDownload(
        fullRecordId: String,
        downloadTag: String,
        fileName: String,
        type: Int,
        fileSize: Long,
        notify: Boolean,
        callback: (FileStatus) -> Unit
    ) {
        // Unlike downloadFile, the resumed file goes straight into the downloads directory rather
        // than a per-record media folder.
        val destFile = File(StorageDirs.getApplicationLocationDownloads(), fileName)
        if (destFile.parentFile != null && destFile.parentFile!!.exists()) {
            // For tags containing "CB_DOWNLOAD", a non-empty existing file triggers deleteFile,
            // which removes downloads/fullRecordId. That entry is destFile only when fileName
            // equals fullRecordId.
            if (destFile.length() > 0L && downloadTag.contains("CB_DOWNLOAD")) {
                deleteFile(fullRecordId)
            }
        } else {
            destFile.parentFile?.mkdirs()
        }

        // fileSize is passed as both the part size and the total size.
        downloadRecordService.download(fullRecordId, downloadTag, destFile, type, fileSize, fileSize, notify, callback)
    }

    override fun getAppDirDownloadVideo(): File =
        StorageDirs.getApplicationLocationVideos()

    override fun removeRecord(fullRecordId: String, contentId: String, licenseId: String) {
        downloadRecordService.removeDownload(fullRecordId, contentId, licenseId)
    }

    override fun checkFileStatus(fullRecordId: String, folderName: String?, fileSize: Long, isAudio: Boolean): FileStatus {
        // A non-null folderName takes the place of the record ID as the folder name.
        val file = if (isAudio) File(StorageDirs.getApplicationLocationAudios(), folderName ?: fullRecordId)
                   else File(StorageDirs.getApplicationLocationVideos(), folderName ?: fullRecordId)

        // walkTopDown on a plain file yields just that file, so this works for a file or a folder,
        // and a missing path sums to 0.
        val actualSize = file.walkTopDown().filter { it.isFile }.map { it.length() }.sum()

        // With 1,000 bytes expected and 600 on disk, an active transfer gives Partial(1000) and an
        // inactive one gives Missing but keeps the files. More bytes than expected count as
        // Complete.
        return when {
            !file.exists() || actualSize == 0L -> FileStatus.Missing
            actualSize >= fileSize -> FileStatus.Complete
            downloadRecordService.isDownloading(fullRecordId) -> FileStatus.Partial(fileSize)
            else -> FileStatus.Missing
        }
    }

    override fun isConnectionMetered(): Boolean {
        return networkUtils.isMetered()
    }

    override fun setStreamingUrl(fullRecordId: String, url: String) {
        downloadRecordService.updateUrl(fullRecordId, url)
    }

    override fun startAudiobookDownload(fullRecordId: String, audioBookContentId: String, licenseId: String) {
        downloadRecordService.downloadAudiobook(fullRecordId, audioBookContentId, licenseId)
    }

    override fun cacheCoverImage(recordId: String, coverImageUrl: String) {
        GlideHelper.getInstance().saveCover(recordId, coverImageUrl)
    }

    override fun getFileStatus(fullRecordId: String, fileSize: Long): FileStatus {
        val file = File(StorageDirs.getApplicationLocationDownloads(), fullRecordId)
        // Unlike checkFileStatus, the size must match exactly here. With 600 of 1,000 bytes and no
        // active transfer, or with any oversize file, the file is deleted and Failed is returned
        // with an empty message.
        return when {
            !file.exists() || file.length() == 0L -> FileStatus.Missing
            file.length() == fileSize -> FileStatus.Complete
            downloadRecordService.isDownloading(fullRecordId) -> FileStatus.Partial(fileSize)
            else -> {
                file.delete()
                FileStatus.Failed(FailureCause.Default, "")
            }
        }
    }

    override fun deletePaFile(fullRecordId: String) {
        deleteRecursively(File(StorageDirs.getApplicationLocationAudios(), fullRecordId))
    }

    override fun deleteVideoFile(fullRecordId: String) {
        deleteRecursively(File(StorageDirs.getApplicationLocationVideos(), fullRecordId))
    }

    @Throws(IOException::class)
    override fun downloadStream(
        fullRecordId: String,
        streamId: String,
        url: String,
        fileName: String,
        fileSize: Long,
        type: Int
    ): FileStatus {
        val destFile = File(StorageDirs.getApplicationLocationDownloads(), fileName)
        // If the parent exists, any stale file is deleted before fetching; otherwise the directory
        // is created.
        destFile.parentFile?.let { dir ->
            if (dir.exists()) destFile.delete() else dir.mkdirs()
        }
        // "rec1" with stream "s2" becomes "rec1_s2", and an empty stream ID leaves "rec1".
        val downloadId = if (streamId.isNotEmpty()) fullRecordId + "_" + streamId else fullRecordId
        return downloadRecordService.downloadSync(downloadId, url, destFile)
    }

    override fun notifyPlayerChanged(recordId: String) {
        ExoPlayerActivity.notifyMediaChanged(recordId)
    }

    override fun deleteAllFiles() {
        StorageDirs.deleteAllFiles()
    }

    override fun clearCache() {
        StorageDirs.clearCache()
    }

    override fun cancelReminder(reminder: Reminder) {
        val alarm = Intent(context, Alarm::class.java)
        // Extras are not part of PendingIntent matching, so this bare intent with the same request
        // code and flags resolves to the PendingIntent that scheduleReminder registered.
        val pending = PendingIntent.getBroadcast(context, reminder.id, alarm, getPendingIntentFlags())
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        mgr.cancel(pending)
        // Only the passed object is changed, and nothing here persists the flag.
        reminder.enabled = false
    }

    override fun deleteMediaFile(recordId: String, coverImageUrl: String) {
        // The text after the last dot of the URL's last path segment is taken as the extension, as
        // GlideHelper.saveCover names the file. Without one it falls back to "jpg", so "cover.png"
        // maps to recordId.png.
        val ext = Uri.parse(coverImageUrl).lastPathSegment?.substringAfterLast('.', "") ?: ""

        val path = "${StorageDirs.getApplicationLocationCovers()}${File.separator}$recordId.${if (ext.isEmpty()) "jpg" else ext}"
        // deleteRecursively also handles a plain file: clearDirectory skips it and delete removes
        // it.
        deleteRecursively(File(path))
    }

    override fun appIsOnline() = networkUtils.isConnected()

    override fun isEReader(): Boolean {
        // These are case-sensitive substring checks on build properties.
        return Build.PRODUCT.contains("FOCUS") ||
                Build.DISPLAY.contains("OFRead") ||
                Build.MANUFACTURER.contains("Boyue")
    }

    override fun isSessionActive(quaneRelSessionId: String): Boolean {
        // The result is true only when the engine is initialized and its current session ID equals
        // the argument. A null instance gives false.
        if (AudioEngine.initialized()) {
            val instance = AudioEngine.getInstance()
            if (instance?.sessionId() == quaneRelSessionId) {
                return true
            }
        }
        return false
    }

    override fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive. Manufacturer "samsung" with model "SM-X1" gives "Samsung
        // SM-X1", while model "Google Pixel" from "Google" is returned without the manufacturer
        // added again.
        return if (model.startsWith(manufacturer))
            model.replaceFirstChar { it.titlecaseChar() }
        else {
            val cap = manufacturer.replaceFirstChar { it.titlecaseChar() }
            "$cap $model"
        }
    }

    override fun initSession(quaneRelSessionId: String): Boolean {
        AudioEngine.init(context, quaneRelSessionId, LogLevel.VERBOSE)
        // The engine's download root points at the same audio directory that downloadFile,
        // checkFileStatus and deletePaFile use, and a null instance skips this step.
        AudioEngine.getInstance()?.downloadEngine?.setDownloadRoot(StorageDirs.getApplicationLocationAudios().absolutePath)
        return AudioEngine.initialized()
    }

    override fun fileExists(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

    override fun deletePaEvents(contentId: String) {
        val dir = File(StorageDirs.getApplicationLocationAudios(), contentId)
        // A missing folder returns early, and the Boolean from deleteRecursively is discarded.
        if (!dir.exists()) return
        deleteRecursively(dir)
    }

    override fun getDateStamp(): String {
        // The output is a four-digit year, two-digit month and two-digit day with no separators,
        // taken from the device's current date.
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date())
    }
}
