package search;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A text the member searched for, kept on the device (table SearchHistory). */
@Entity(tableName = "SearchHistory")
public class SearchHistoryEntry {

    @PrimaryKey
    @ColumnInfo(name = "label")
    @NonNull public final String label;

    public SearchHistoryEntry(@NonNull String label) {
        this.label = label;
    }
}
