/*
 * Room writes holds to the Holds table: the single and list inserts both replace rows whose keys
 * clash, and deleteAll empties it.
 */
package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The holds kept on the device (table Holds). */
@Dao
public interface HoldDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.CatalogEntry hold);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<localdb.CatalogEntry> holds);

    @Query("DELETE FROM Holds")
    void deleteAll();
}
