/*
 * Room stores each field as a column of LastUsed, and the setters only assign fields. LastUsedDao
 * finds, replaces and deletes these rows by record id, and lists the rows awaiting sync.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the member left a title (table LastUsed), one row per record: the position and chapter,
 * the share read and when; pendingSync marks a position not yet sent to the library's server.
 */
@Entity(tableName = "LastUsed")
public class ChapterInfo {

    /**
     * As the key, the record id allows one row per title, so LastUsedDao's REPLACE insert
     * overwrites a title's earlier position; the empty default keeps the key non-null.
     */
    @PrimaryKey
    @ColumnInfo(name = "record_id")
    @NonNull public String recordId = "";

    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "date_last_used")
    public long lastReadDate;

    @ColumnInfo(name = "position")
    public String position;

    @ColumnInfo(name = "chapter")
    public String chapter;

    @ColumnInfo(name = "progress")
    public double progressPercent;

    @ColumnInfo(name = "finished")
    public boolean finished;

    @ColumnInfo(name = "device_name")
    public String deviceName;

    /**
     * LastUsedDao.getPending selects rows where this is 1, so a position saved here but not yet
     * sent should have it set true.
     */
    @ColumnInfo(name = "pendingSync")
    public boolean pendingSync;

    @ColumnInfo(name = "mediaId")
    public String mediaId;

    /**
     * The column is named contextReadingPoint, not location, so queries must use that name.
     */
    @ColumnInfo(name = "contextReadingPoint")
    public String location;

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProgressPercent(double progressPercent) {
        this.progressPercent = progressPercent;
    }

    public void setLastReadDate(long lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPendingSync(boolean pendingSync) {
        this.pendingSync = pendingSync;
    }
}
