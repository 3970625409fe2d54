/*
 * One row of the Recommended table per record, keyed by record id; the other columns are plain
 * strings, apart from the deletion flag.
 */
package database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A title recommended to the member, kept on the device (table Recommended). */
@Entity(tableName = "Recommended")
public class RecordItemEntity {

    /**
     * Room needs this primary key to be non-null, so the field starts with a value instead of
     * null; two rows with the same record id share one key.
     */
    @PrimaryKey
    @ColumnInfo(name = "record_id")
    @NonNull public String recordId = "";

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "resume")
    public String resume;

    @ColumnInfo(name = "image")
    public String image;

    @ColumnInfo(name = "year")
    public String year;

    @ColumnInfo(name = "publisher")
    public String publisher;

    @ColumnInfo(name = "is_deleted")
    public boolean isDeleted;
}
