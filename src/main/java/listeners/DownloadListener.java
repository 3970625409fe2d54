package listeners;

/**
 * Hears how a book file download ended: the file's path on success, a message on failure, and
 * onFinished when the download could not start (ResourceStore passes an empty string then).
 */
public interface DownloadListener {

    void onSuccess(String filePath);

    void onFailure(String message);

    void onFinished(String filePath);
}
