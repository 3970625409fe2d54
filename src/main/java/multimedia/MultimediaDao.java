/*
 * Room generates these calls on QuanerelLoan, reading and deleting by record_id and writing whole
 * toc.BookDownloadInfo rows.
 */
package multimedia;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The streamed audiobooks' checkouts kept on the device (table QuanerelLoan). */
@Dao
public interface MultimediaDao {

    /**
     * Returns at most one row; Room gives null when none match.
     */
    @Query("SELECT * FROM QuanerelLoan WHERE record_id = :recordId LIMIT 1")
    toc.BookDownloadInfo findByRecordId(String recordId);

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(toc.BookDownloadInfo info);

    @Query("DELETE FROM QuanerelLoan WHERE record_id = :recordId")
    void deleteByRecordId(String recordId);

    @Query("DELETE FROM QuanerelLoan")
    void deleteAll();
}
