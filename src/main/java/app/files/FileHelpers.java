/*
 * Static facade that forwards source creation to FileSources and directory checks to FileChecks.
 */
package app.files;

import java.io.File;

public final class FileHelpers extends FileChecks {

    public static FileSource createSource(File parent) {
        return FileSources.createSource(parent);
    }

    public static boolean isDirectory(File self) {
        return FileChecks.isDirectory(self);
    }
}
