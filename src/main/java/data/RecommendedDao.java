/*
 * Room stores recommended titles in the Recommended table: inserts overwrite rows whose keys
 * clash, and deleteAll clears the table.
 */
package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The titles recommended to the member (table Recommended). */
@Dao
public interface RecommendedDao {

    /**
     * Returns an empty list, not null, when nothing is stored.
     */
    @Query("SELECT * FROM Recommended")
    List<database.RecordItemEntity> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(database.RecordItemEntity record);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<database.RecordItemEntity> records);

    @Query("DELETE FROM Recommended")
    void deleteAll();
}
