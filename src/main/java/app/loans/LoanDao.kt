/*
 * Room DAO for the loan table, whose rows are keyed by id and grouped by an integer type column.
 * Both inserts use REPLACE, so a row with a conflicting key is overwritten. LiveData queries
 * re-emit whenever the table changes, while the Maybe and List queries return once. Every select
 * sorts by first_name_last_name.
 */
package app.loans

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.loan.LoanEntity
import io.reactivex.Maybe

@Dao
interface LoanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(loan: LoanEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(loans: List<LoanEntity>)

    /**
     * Completes empty rather than erroring when no row has this id and type.
     */
    @Query("SELECT * FROM loan WHERE id = :guid AND type = :type ORDER BY first_name_last_name ASC")
    fun getByGuid(guid: String, type: Int): Maybe<LoanEntity>

    @Query("SELECT * FROM loan WHERE type IN(:types) ORDER BY first_name_last_name ASC")
    fun getAllByTypes(types: List<Int>): LiveData<List<LoanEntity>>

    @Query("SELECT * FROM loan WHERE type in(:types) ORDER BY first_name_last_name ASC")
    fun getByTypes(types: List<Int>): List<LoanEntity>

    /**
     * The same pattern is tested against both name and address. The caller must supply the %
     * wildcards, as LoanCache.toSearchPattern does.
     */
    @Query(
        "SELECT * FROM loan" +
            " WHERE (type IN(:types))" +
            " AND (first_name_last_name LIKE :query" +
            " OR address LIKE :query)" +
            " ORDER BY first_name_last_name ASC"
    )
    fun searchByTypes(query: String, types: List<Int>): LiveData<List<LoanEntity>>

    @Query("SELECT * FROM loan WHERE type = :type ORDER BY first_name_last_name ASC")
    fun getByType(type: Int): LiveData<List<LoanEntity>>

    @Query(
        "SELECT * FROM loan" +
            " WHERE (type = :type)" +
            " AND (first_name_last_name LIKE :query" +
            " OR address LIKE :query)" +
            " ORDER BY first_name_last_name ASC"
    )
    fun searchByType(query: String, type: Int): LiveData<List<LoanEntity>>

    /**
     * Ignores type, so rows sharing an id under different types are all removed.
     */
    @Query("DELETE FROM loan WHERE id = :id")
    fun delete(id: String)

    @Query("DELETE FROM loan WHERE type = :type")
    fun deleteByType(type: Int)

    @Query("DELETE FROM loan WHERE type IN (:types)")
    fun deleteByTypes(types: List<Int>)

    @Query("DELETE FROM loan")
    fun deleteAll()
}
