package el;

import listeners.DownloadListener;

/**
 * Follows one book download and hands its end on to the listener given, if any (null: nobody
 * hears).
 */
public class DownloadTracker implements DownloadListener {

    private final DownloadListener listener;

    public DownloadTracker(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) listener.onProgress(progress);
    }

    @Override
    public void onSuccess(String filePath) {
        if (listener != null) listener.onSuccess(filePath);
    }

    @Override
    public void onFailure(String message) {
        if (listener != null) listener.onFailure(message);
    }

    @Override
    public void onFinished(String filePath) {
        if (listener != null) listener.onFinished(filePath);
    }
}
