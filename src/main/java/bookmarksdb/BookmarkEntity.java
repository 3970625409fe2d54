package bookmarksdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmark in an audiobook kept on the device (table Bookmark): the chapter and time (cueTime)
 * in the media; pendingAdd and pendingDel mark one still to be sent to, or deleted on, the server.
 */
@Entity(tableName = "Bookmark")
public class BookmarkEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "mediaId")
    public String mediaId;

    @ColumnInfo(name = "userId")
    public String userId;

    @ColumnInfo(name = "chapter")
    public int chapter;

    @ColumnInfo(name = "cueTime")
    public long cueTime;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "pendingAdd")
    public boolean pendingAdd;

    @ColumnInfo(name = "pendingDel")
    public boolean pendingDel;

    @ColumnInfo(name = "image")
    public String image;
}
