package reader;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The ebook highlights and notes kept on the device (table Annotation). */
@Dao
public interface AnnotationDao {

    @Query("SELECT * FROM Annotation WHERE record_id = :bookId AND is_deleted = 0")
    List<annotationsdb.AnnotationEntity> findAllAnnotationsByBookId(String bookId);

    @Query("SELECT * FROM Annotation WHERE id = :uid AND record_id = :recordIdentifier LIMIT 1")
    annotationsdb.AnnotationEntity findAnnotation(String uid, String recordIdentifier);

    /** Those not yet sent to the server. */
    @Query("SELECT * FROM Annotation WHERE is_sync = 0 AND is_deleted = 0")
    List<annotationsdb.AnnotationEntity> getPendingAdd();

    /** Those deleted on the device and not yet on the server. */
    @Query("SELECT * FROM Annotation WHERE is_deleted = 1")
    List<annotationsdb.AnnotationEntity> getPendingDel();

    @Insert
    void insert(annotationsdb.AnnotationEntity annotation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(annotationsdb.AnnotationEntity annotation);

    @Update
    void update(annotationsdb.AnnotationEntity annotation);

    @Delete
    void delete(annotationsdb.AnnotationEntity annotation);

    @Query("DELETE FROM Annotation")
    void deleteAll();
}
