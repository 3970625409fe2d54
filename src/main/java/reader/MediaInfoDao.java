/*
 * Reads, replaces and deletes the stored files of a title's copy by resource id, and reads return
 * them in num_order order.
 */
package reader;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The files (chapters) of titles' copies kept on the device (table MediaInfo). */
@Dao
public interface MediaInfoDao {

    @Query("SELECT * FROM MediaInfo WHERE resource_id = :resourceId ORDER BY num_order")
    List<mediadb.MediaItem> findMediaInfoByResourceId(String resourceId);

    /**
     * With REPLACE, a file whose key is already stored is overwritten instead of making the whole
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<mediadb.MediaItem> items);

    @Query("DELETE FROM MediaInfo WHERE resource_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM MediaInfo")
    void deleteAll();
}
