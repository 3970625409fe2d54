/*
 * Offers only a wipe of every stored reader setting, which leaves the table empty.
 */
package reader;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The reader's display settings (table ReaderSetting). */
@Dao
public interface SettingsDao {

    @Query("DELETE FROM ReaderSetting")
    void deleteAll();
}
