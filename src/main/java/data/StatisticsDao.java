/*
 * Room access to the stored reading sessions: reading every row, inserting a row and updating a
 * row.
 */
package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The reading sessions kept until the statistics service takes them (table StatisticsEventReader). */
@Dao
public interface StatisticsDao {

    @Query("SELECT * FROM StatisticsEventReader")
    List<statisticsevents.StatisticsEventReader> getAllEvents();

    /**
     * REPLACE means inserting a session whose primary key is already stored overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(statisticsevents.StatisticsEventReader event);

    @Update
    void update(statisticsevents.StatisticsEventReader event);
}
