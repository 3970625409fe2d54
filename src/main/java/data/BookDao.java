/*
 * Room generates these queries on the Loan table. The three lookups, by id, full record id or
 * record id, each return one row or null when none matches.
 */
package data;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/** The loans kept on the device (table Loan). */
@Dao
public interface BookDao {

    @Query("SELECT * FROM Loan")
    List<localdb.LoanEntity> getAll();

    @Query("SELECT * FROM Loan WHERE id = :id LIMIT 1")
    localdb.LoanEntity findLoanById(String id);

    @Query("SELECT * FROM Loan WHERE full_record_id = :identifier LIMIT 1")
    localdb.LoanEntity findLoanByIdentifier(String identifier);

    @Query("SELECT * FROM Loan WHERE record_id = :recordId LIMIT 1")
    localdb.LoanEntity findLoanByRecordId(String recordId);

    /**
     * REPLACE overwrites a stored loan whose key clashes instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(localdb.LoanEntity loan);

    /**
     * Changes only a row whose primary key matches; a loan not yet stored is not written.
     */
    @Update
    void update(localdb.LoanEntity loan);

    @Query("DELETE FROM Loan WHERE id = :id")
    void deleteLoanById(String id);

    @Query("DELETE FROM Loan")
    void deleteAll();
}
