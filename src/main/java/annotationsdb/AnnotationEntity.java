package annotationsdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A highlight or note in an ebook kept on the device (table Annotation): where it is, its text,
 * colour and note; is_sync tells whether the server has it, is_deleted marks one waiting to be
 * deleted there.
 */
@Entity(tableName = "Annotation")
public class AnnotationEntity {

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    @ColumnInfo(name = "record_id")
    public String recordId;

    @ColumnInfo(name = "is_public")
    public boolean isPublic;

    @ColumnInfo(name = "extended_pointer")
    public String extendedPointer;

    @ColumnInfo(name = "color")
    public String color;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "text")
    public String text;

    @ColumnInfo(name = "position")
    public String position;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    @ColumnInfo(name = "is_deleted")
    public boolean isDeleted;

    @ColumnInfo(name = "is_sync")
    public boolean isSync;
}
