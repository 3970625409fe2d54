/*
 * Room stores each public field as a column of SuggestPurchaseUser; callers assign the fields
 * directly.
 */
package localdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A purchase the member suggested, kept on the device (table SuggestPurchaseUser). */
@Entity(tableName = "SuggestPurchaseUser")
public class SuggestPurchaseEntity {

    /**
     * The id is a plain long key that is not generated, so each row needs a unique id before
     * insert; rows left unset all share 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "status")
    public String status;

    @ColumnInfo(name = "nInf")
    public String nInf;

    @ColumnInfo(name = "creationDate")
    public long creationDate;

    @ColumnInfo(name = "modificationDate")
    public long modificationDate;
}
