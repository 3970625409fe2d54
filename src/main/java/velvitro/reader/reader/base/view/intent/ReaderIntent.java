/*
 * Builds the launch intent for ReaderViewActivity, carrying the book path, id, free-license flag
 * and streaming flag under request_open_ keys, and starts it for a result from the given activity.
 */
package velvitro.reader.reader.base.view.intent;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.reader.base.view.ReaderViewActivity;

import books.BookRecord;

public class ReaderIntent extends Intent {

    private Intent launchIntent;

    private final AppCompatActivity activity;

    public ReaderIntent(AppCompatActivity activity, BookRecord book, String path, boolean streaming) {
        this.activity = activity;

        if (this.launchIntent == null) {
            this.launchIntent = new Intent(this.activity, ReaderViewActivity.class);
        }
        this.launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.launchIntent.setFlags(0);

        this.launchIntent.putExtra("request_open_book_path", path);
        this.launchIntent.putExtra("request_open_book_id", book.getBookId());
        this.launchIntent.putExtra("request_open_free_book", book.getLicense().isFree());
        this.launchIntent.putExtra("request_open_streaming", streaming);
    }

    /**
     * Request code 6 comes back to the calling activity's onActivityResult, with the reader's
     * result, such as RESULT_OK or -2 on an open error.
     */
    public void start() {
        this.activity.startActivityForResult(this.launchIntent, 6);
    }
}
