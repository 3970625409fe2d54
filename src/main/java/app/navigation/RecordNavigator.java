/*
 * Builds one explicit intent at construction and carries the record in it as an extra. The intent
 * targets MainActivity when launchedFromSearch is true and LibraryInformationBookActivity
 * otherwise. launch starts it from the stored context and can be called more than once.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.record.model.dao.Record;

public class RecordNavigator {
    private final Context context;
    private final Intent intent;

    public RecordNavigator(Context context, Record record, boolean launchedFromSearch) {
        this.context = context;
        intent = new Intent(context, (launchedFromSearch) ? MainActivity.class :
            LibraryInformationBookActivity.class);
        intent.setAction("velvitro.reader.libraryInformationBook.view.action");
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundler_record_id", record);
    }

    public void launch() {
        context.startActivity(intent);
    }
}
