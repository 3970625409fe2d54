package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reminder kept on the device (table Reminder): its title, how it repeats, whether it is on, its
 * time and the event it belongs to. The row id is given by the database on insert.
 */
@Entity(tableName = "Reminder")
public class TagEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "reminder_id")
    public long reminderId;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "repeat")
    public String repeat;

    @ColumnInfo(name = "is_active")
    public boolean isActive;

    @ColumnInfo(name = "time")
    public long time;

    @ColumnInfo(name = "eventId")
    @NonNull public String eventId = "";
}
