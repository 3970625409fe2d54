/*
 * Room stores each field as a column of the History table, and the setters only assign the public
 * fields, so code may fill a row either way.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A title the member borrowed, kept on the device for the checkout history (table History). */
@Entity(tableName = "History")
public class ActivityRecord {

    /**
     * The table is keyed by loan id, so it holds one row per loan; the empty default keeps the
     * non-null key set before setLoanId runs.
     */
    @PrimaryKey
    @ColumnInfo(name = "checkout_id")
    @NonNull public String loanId = "";

    @ColumnInfo(name = "record_id")
    public String recordId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "cover")
    public String cover;

    @ColumnInfo(name = "format")
    public String format;

    @ColumnInfo(name = "special_format")
    public String specialFormat;

    /**
     * Both times stay 0 until they are set.
     */
    @ColumnInfo(name = "start_time")
    public long startTime;

    @ColumnInfo(name = "end_time")
    public long endTime;

    @ColumnInfo(name = "rssRhId")
    public String rssRhId;

    public void setLoanId(@NonNull String loanId) {
        this.loanId = loanId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
