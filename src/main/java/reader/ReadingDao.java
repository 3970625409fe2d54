/*
 * Stores, finds and deletes the kept state of downloaded titles by record id.
 */
package reader;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** What the device keeps of downloaded titles (table BookInfo). */
@Dao
public interface ReadingDao {

    /**
     * LIMIT 1 gives the first matching row, or null when the title has no stored state.
     */
    @Query("SELECT * FROM BookInfo WHERE record_id = :recordId LIMIT 1")
    localdb.ReadingState findByRecordId(String recordId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.ReadingState state);

    /**
     * Changes only a row whose primary key already exists; insert, with REPLACE, also adds new
     * rows.
     */
    @Update
    void update(localdb.ReadingState state);

    @Query("DELETE FROM BookInfo WHERE record_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM BookInfo")
    void deleteAll();
}
