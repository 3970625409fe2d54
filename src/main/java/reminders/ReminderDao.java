/*
 * Room reads and writes the Reminder rows kept on the device: every row, one by reminder_id, an
 * insert that replaces a row with the same key and returns its row id, and deletes by eventId or
 * of every row.
 */
package reminders;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The reminders kept on the device (table Reminder). */
@Dao
public interface ReminderDao {

    @Query("SELECT * FROM Reminder")
    List<localdb.TagEntity> findAll();

    /**
     * LIMIT 1 gives at most one row; when no reminder has the id, Room returns null.
     */
    @Query("SELECT * FROM Reminder WHERE reminder_id = :id LIMIT 1")
    localdb.TagEntity findById(String id);

    /** Returns the new row id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(localdb.TagEntity reminder);

    @Query("DELETE FROM Reminder WHERE eventId = :eventId")
    void deleteByEventId(String eventId);

    @Query("DELETE FROM Reminder")
    void deleteAll();
}
