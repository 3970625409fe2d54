/*
 * Room generates the implementation; each method runs one statement on the Bookmark table, and
 * each read returns a fresh list of rows.
 */
package bookmarks;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The audiobook bookmarks kept on the device (table Bookmark). */
@Dao
public interface BookmarkDao {

    @Query("SELECT * FROM Bookmark")
    List<bookmarksdb.BookmarkEntity> getAll();

    @Query("SELECT * FROM Bookmark WHERE mediaId = :mediaId")
    List<bookmarksdb.BookmarkEntity> getBookmarkFromMediaId(String mediaId);

    /**
     * Passing true gives the bookmarks still to be sent to the server; passing false gives all the
     * others.
     */
    @Query("SELECT * FROM Bookmark WHERE pendingAdd = :pending")
    List<bookmarksdb.BookmarkEntity> getPendingToAddBookmarks(boolean pending);

    @Query("SELECT * FROM Bookmark WHERE pendingDel = :pending")
    List<bookmarksdb.BookmarkEntity> getPendingToDeleteBookmarks(boolean pending);

    /**
     * REPLACE means a bookmark whose id is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(bookmarksdb.BookmarkEntity bookmark);

    @Update
    void update(bookmarksdb.BookmarkEntity bookmark);

    @Delete
    void delete(bookmarksdb.BookmarkEntity bookmark);

    @Query("DELETE FROM Bookmark")
    void deleteAll();
}
