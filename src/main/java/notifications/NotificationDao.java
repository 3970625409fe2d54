/*
 * Room generates the code behind these annotated methods, which read, write and clear the device's
 * stored inbox notifications in one table.
 */
package notifications;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The inbox notifications kept on the device (table Notification). */
@Dao
public interface NotificationDao {

    @Query("SELECT * FROM Notification")
    List<localdb.NotificationEntity> getAll();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Notification WHERE id = :id LIMIT 1")
    localdb.NotificationEntity findById(String id);

    /**
     * With REPLACE, a notification that conflicts with a stored row overwrites it instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.NotificationEntity notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<localdb.NotificationEntity> notifications);

    @Update
    void update(localdb.NotificationEntity notification);

    @Query("DELETE FROM Notification")
    void deleteAll();
}
