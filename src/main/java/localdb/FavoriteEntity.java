/*
 * Room stores each public field as a column of the Favorites table; there are no setters, so
 * callers assign the fields directly.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite title kept on the device (table Favorites). */
@Entity(tableName = "Favorites")
public class FavoriteEntity {

    /**
     * The table holds one row per favourite id; the empty default fills the non-null key until it
     * is assigned.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull public String id = "";

    @ColumnInfo(name = "record_id")
    public String recordId;

    /**
     * available_for_checkout and available are two separate flags, stored independently.
     */
    @ColumnInfo(name = "available_for_checkout")
    public boolean availableForCheckout;

    @ColumnInfo(name = "available")
    public boolean available;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "date")
    public long date;

    @ColumnInfo(name = "cover_url")
    public String coverUrl;

    @ColumnInfo(name = "format")
    public String format;

    @ColumnInfo(name = "special_format")
    public String specialFormat;

    @ColumnInfo(name = "iconId")
    public String iconId;
}
