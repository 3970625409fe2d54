/*
 * Room data access interface for ReaderSetting rows keyed by record_id.
 */
package readersettings;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ReaderSettingDao {

	@Query("SELECT * FROM ReaderSetting WHERE record_id = :id LIMIT 1")
	ReaderSetting findById(String id);

	/**
	 * REPLACE means inserting an existing id overwrites the whole row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	void insert(ReaderSetting readerSetting);

	/**
	 * Changes only the row whose record_id matches; if no row matches, nothing changes.
	 */
	@Update(onConflict = OnConflictStrategy.ABORT)
	void update(ReaderSetting readerSetting);

	@Query("DELETE FROM ReaderSetting")
	void deleteAll();

	@Query("DELETE FROM ReaderSetting WHERE record_id = :id")
	void deleteById(String id);
}
