package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The favourite titles kept on the device (table Favorites). */
@Dao
public interface FavoriteDao {

    @Query("DELETE FROM Favorites")
    void deleteAll();
}
