package usecases

import app.reader.storage.StorageDirs

/** The cover kept on the device for the record (GlideHelper.saveCover), as a path; null without one. */
class GetLocalCoverUseCase {
    fun execute(recordId: String): String? =
        StorageDirs.getApplicationLocationCovers().listFiles()
            ?.firstOrNull { it.nameWithoutExtension == recordId && it.length() > 0 }
            ?.absolutePath
}
