package ip;

import app.datasource.BookEntity;

/**
 * The outcome of opening a record's resource through RecordDetailPresenter.openResource: the loan
 * to open, an error message to show, or a quiet cancel when the title has no copy to open now.
 */
public interface StreamingCallback {

    void onSuccess(BookEntity loan);

    void onError(String message);

    void onCancelled();
}
