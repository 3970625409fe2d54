/*
 * Room writes to the History table: insert replaces a row whose key clashes, and removal takes
 * every row of a record id or the whole table.
 */
package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The checkout history kept on the device (table History). */
@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.ActivityRecord record);

    @Query("DELETE FROM History WHERE record_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM History")
    void deleteAll();
}
