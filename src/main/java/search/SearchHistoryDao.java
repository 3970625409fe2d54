/*
 * Room access to the SearchHistory table of past search texts: list them all, insert a batch, and
 * delete one label or every row.
 */
package search;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The texts searched for (table SearchHistory). */
@Dao
public interface SearchHistoryDao {

    @Query("SELECT * FROM SearchHistory")
    List<SearchHistoryEntry> findSearchHistory();

    /**
     * label is the primary key, so REPLACE makes a text searched again overwrite its row instead
     * of adding another.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SearchHistoryEntry> entries);

    @Query("DELETE FROM SearchHistory WHERE label = :label")
    void deleteByLabel(String label);

    @Query("DELETE FROM SearchHistory")
    void deleteAll();
}
