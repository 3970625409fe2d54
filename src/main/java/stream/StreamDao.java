/*
 * Room access to table BookStream, whose rows are localdb.SpineItem entries tied to a title by
 * record_id; rows are read and deleted per record, individually or all at once.
 */
package stream;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The streams of downloaded titles (table BookStream). */
@Dao
public interface StreamDao {

    @Query("SELECT * FROM BookStream WHERE record_id = :recordId")
    List<localdb.SpineItem> findStreamsByRecordId(String recordId);

    /**
     * A row whose key already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<localdb.SpineItem> items);

    @Delete
    void delete(List<localdb.SpineItem> items);

    @Query("DELETE FROM BookStream WHERE record_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM BookStream")
    void deleteAll();
}
