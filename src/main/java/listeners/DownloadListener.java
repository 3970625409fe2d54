package listeners;

/**
 * Hears how a book file download goes: its progress in percent as the bytes arrive, the file's path
 * on success, a message on failure, and onFinished when the transfer ends (with the file's path) or
 * could not start (ResourceStore passes an empty string then).
 */
public interface DownloadListener {

    void onProgress(int progress);

    void onSuccess(String filePath);

    void onFailure(String message);

    void onFinished(String filePath);
}
