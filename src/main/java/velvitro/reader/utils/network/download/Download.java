package velvitro.reader.utils.network.download;

import java.io.File;

/** A file of a book being fetched from the library's server (a chapter, a segment): its id, where it goes and how far it got. */
public class Download {

    private final String id;
    private final File file;
    private long received;
    private long total;

    public Download(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }

    public void setProgress(long received, long total) {
        this.received = received;
        this.total = total;
    }

    /** Percent received; 0 while the size is unknown. */
    public int getProgress() {
        return total <= 0 ? 0 : (int) (received * 100 / total);
    }

    public boolean isComplete() {
        return total > 0 && received >= total;
    }
}
