/*
 * Room stores each public field as a column of the Loan table; there are no setters, so callers
 * fill a row by assigning its fields.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A loan kept on the device (table Loan): the record lent, its dates, renewals and state, keyed by
 * the loan's id as text.
 */
@Entity(tableName = "Loan")
public class LoanEntity {

    /**
     * The table holds one row per loan id; the empty default fills the non-null key until it is
     * assigned.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    @ColumnInfo(name = "record_id")
    public String recordId;

    @ColumnInfo(name = "full_record_id")
    public String fullRecordId;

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
     * The issue, start and end dates are kept as text, so sorting them in SQL compares strings,
     * not dates.
     */
    @ColumnInfo(name = "issue_date")
    public String issueDate;

    @ColumnInfo(name = "start_date")
    public String startDate;

    @ColumnInfo(name = "end_date")
    public String endDate;

    /**
     * renewed is an int that is 0 by default.
     */
    @ColumnInfo(name = "renewed")
    public int renewed;

    @ColumnInfo(name = "renewable")
    public boolean renewable;

    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "rssRhId")
    public String rssRhId;

    @ColumnInfo(name = "original_image_url")
    public String originalImageUrl;

    /**
     * fileError and notDownload are two independent flags, and both are false by default.
     */
    @ColumnInfo(name = "file_error")
    public boolean fileError;

    @ColumnInfo(name = "not_download")
    public boolean notDownload;
}
