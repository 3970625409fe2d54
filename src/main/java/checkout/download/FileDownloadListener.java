/*
 * Checks a finished download against the reading state it belongs to and reports the outcome to an
 * optional DownloadListener. A rejected file is deleted before the failure is reported.
 */
package checkout.download;

import java.io.File;

import download.ResultCallback;

import listeners.DownloadListener;

import books.ReadingState;

public class FileDownloadListener implements ResultCallback {
    /**
     * Set by onError; once true, a later successful result no longer calls onSuccess, while
     * failures are still reported.
     */
    private boolean hasError;

    private final DownloadListener listener;
    private final String filePath;

    public FileDownloadListener(String filePath, DownloadListener listener) {
        this.listener = listener;
        this.filePath = filePath;
    }

    /**
     * A null state, or a state without a book record, fails. Otherwise the format helpers decide,
     * and because both return true, any record passes.
     */
    private boolean isSuccessful(ReadingState readingState) {
        boolean success = false;
        if(readingState != null && readingState.getBookRecord() != null) {
            if(readingState.getBookRecord().isPrimary()) {
                success = isPrimaryFormat(filePath);
            } else if(readingState.getBookRecord().isSecondary()) {
                success = isSecondaryFormat(filePath);
            } else {
                success = true;
            }
        }
        return success;
    }

    private boolean isPrimaryFormat(String filePath) {
        return true;
    }

    private boolean isSecondaryFormat(String filePath) {
        return true;
    }

    @Override
    public void onResult(ReadingState readingState) {
        if(isSuccessful(readingState)) {
            if(!hasError && listener != null) listener.onSuccess(filePath);
        } else {
            new File(filePath).delete();
            // This failure carries an empty message, whereas onError passes the exception's
            // localized message.
            if(listener != null) listener.onFailure("");
        }
    }

    @Override
    public void onError(Throwable e) {
        hasError = true;
        if(listener != null) listener.onFailure(e.getLocalizedMessage());
    }
}
