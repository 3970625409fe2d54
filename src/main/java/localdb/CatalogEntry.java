/*
 * Room stores each public field as a column of the Holds table; there are no setters, so callers
 * assign the fields directly.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A hold (the member's place in a title's queue) kept on the device (table Holds). */
@Entity(tableName = "Holds")
public class CatalogEntry {

    /**
     * The table is keyed by the hold id, one row per hold; the empty default fills the non-null
     * key until it is assigned.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    /**
     * A hold keeps both its own record id and a parent record id, and either may be null.
     */
    @ColumnInfo(name = "record_id")
    public String recordId;

    @ColumnInfo(name = "parent_record_id")
    public String parentRecordId;

    @ColumnInfo(name = "available")
    public boolean available;

    /**
     * The three times are plain longs that stay 0 until assigned.
     */
    @ColumnInfo(name = "start_time")
    public long startTime;

    @ColumnInfo(name = "notified_time")
    public long notifiedTime;

    @ColumnInfo(name = "available_until_time")
    public long availableUntilTime;

    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "issue_date")
    public String issueDate;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "cover_url")
    public String coverUrl;

    @ColumnInfo(name = "format")
    public String format;

    @ColumnInfo(name = "special_format")
    public String specialFormat;

    @ColumnInfo(name = "rssRhId")
    public String rssRhId;
}
