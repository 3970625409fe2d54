/*
 * Clears the purchase suggestions kept on the device in two separate groups: the pending ones, and
 * all the others.
 */
package purchase;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The purchase suggestions kept on the device (table SuggestPurchaseUser). */
@Dao
public interface SuggestPurchaseDao {

    @Query("DELETE FROM SuggestPurchaseUser WHERE status = 'PENDING'")
    void clearPending();

    /**
     * IS NULL is needed because != never matches a NULL status, so without it rows with no status
     * would survive both deletes.
     */
    @Query("DELETE FROM SuggestPurchaseUser WHERE status IS NULL OR status != 'PENDING'")
    void clearSynced();
}
