package localdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** One stream (piece) of a downloaded title kept on the device (table BookStream). */
@Entity(tableName = "BookStream")
public class SpineItem {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "record_id")
    public String recordId;

    @ColumnInfo(name = "stream_id")
    public String streamId;

    @ColumnInfo(name = "totalPage")
    public int totalPage;

    public SpineItem() {
    }

    /** The stream [item] of a title, to be stored. */
    @Ignore
    public SpineItem(records.SpineItem item) {
        this.recordId = item.getBookId();
        this.streamId = item.getStreamId();
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
