package lastused;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** Where the member left each title (table LastUsed). */
@Dao
public interface LastUsedDao {

    @Query("SELECT * FROM LastUsed WHERE record_id = :recordId LIMIT 1")
    localdb.ChapterInfo findByRecordId(String recordId);

    /** The positions not yet sent to the library's server. */
    @Query("SELECT * FROM LastUsed WHERE pendingSync = 1")
    List<localdb.ChapterInfo> getPending();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.ChapterInfo info);

    @Update
    void update(localdb.ChapterInfo info);

    @Query("DELETE FROM LastUsed WHERE record_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM LastUsed")
    void deleteAll();
}
