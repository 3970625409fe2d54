package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A notification of the member's inbox kept on the device (table Notification). */
@Entity(tableName = "Notification")
public class NotificationEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    @ColumnInfo(name = "subject")
    public String subject;

    @ColumnInfo(name = "content")
    public String content;

    @ColumnInfo(name = "dateCreated")
    public long dateCreated;

    @ColumnInfo(name = "unread")
    public boolean unread;
}
