/*
 * Stores loan records through the Room DAO as LoanEntity rows separated by a type id. Writes run
 * on the RxJava io scheduler, and reads come back as LiveData, Maybe or plain lists. Each write
 * wraps an AbstractLoan in a LoanEntity, and each read unwraps abstractLoan and keeps only the
 * LoanApp or Loan2 instances. saveResponse swaps out all LOAN and REMOTE_LOAN rows at once. The
 * searches build a LIKE pattern from the query and fall back to the full list when the query is
 * blank. insertLoans, replaceAll, deleteTypes and getLoansByTypes call the DAO on the calling
 * thread.
 */
package app.loans

import androidx.lifecycle.LiveData
import app.loans.LiveDataTransformations as Transformations
import app.loan.AbstractLoan
import app.loan.AllLoans
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanApp
import app.loan.LoanEntity
import app.loan.LoanType
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LoanCache(
    loansDAO: LoanDao
) {
    private val loanDao: LoanDao = loansDAO
    private fun toEntities(loans: List<AbstractLoan>) = loans.map { toEntity(it) }

    /**
     * Every entity gets -1 as its first argument; saveLoan builds its entity the same way inline.
     */
    private fun toEntity(loan: AbstractLoan): LoanEntity = LoanEntity(-1, loan)

    /**
     * The insert runs on io when subscribed and then emits the same loan instance; an insert
     * exception reaches the subscriber as an error.
     */
    fun <T : AbstractLoan> saveLoan(loan: T): Maybe<T> {
        return Maybe.fromCallable {
            loanDao.insert(LoanEntity(-1, loan))
            loan
        }
            .subscribeOn(Schedulers.io())
    }

    fun insertLoans(loans: List<AbstractLoan>) {
        loanDao.insertAll(toEntities(loans))
    }

    /**
     * map returns Unit and ignoreElement drops it, so the Completable only signals that the batch
     * insert finished or failed.
     */
    fun saveLoans(loans: List<AbstractLoan>): Completable {
        return Single.just(loans)
            .subscribeOn(Schedulers.io())
            .map { insertLoans(it) }
            .ignoreElement()
    }

    fun saveResponse(response: AllLoans): Completable {
        return Single.just(response)
            .subscribeOn(Schedulers.io())
            .map { replaceAll(it) }
            .ignoreElement()
    }

    /**
     * The delete comes first so loans missing from the response leave the cache. LOAN_APP rows are
     * never touched here.
     */
    fun replaceAll(response: AllLoans) {
        loanDao.deleteByTypes(listOf(LoanType.LOAN.id, LoanType.REMOTE_LOAN.id))
        loanDao.insertAll(toEntities(response.loans))
        loanDao.insertAll(toEntities(response.remoteLoans))
    }

    /**
     * An empty or whitespace-only query returns every loan app instead of running a LIKE search.
     */
    fun searchLoanApps(query: String): LiveData<List<LoanApp>> {
        return if (query.isBlank()) {
            getLoanApps()
        } else {
            mapToLoanAppList(loanDao.searchByType(toSearchPattern(query), LoanType.LOAN_APP.id))
        }
    }

    fun searchLoans(query: String): LiveData<List<Loan2>> {
        return if (query.isBlank()) {
            getLoans()
        } else {
            mapToLoanList(loanDao.searchByTypes(toSearchPattern(query), listOf(LoanType.LOAN.id, LoanType.REMOTE_LOAN.id)))
        }
    }

    /**
     * The delete matches on guid alone, whatever the type. onErrorComplete means subscribers see
     * completion even if the delete failed.
     */
    fun deleteLoan(id: Loan): Completable {
        return Completable.create { emitter ->
            loanDao.delete(id.guid)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
    }

    /**
     * Subscribes itself and returns nothing, so callers cannot wait for it. With a null type the
     * elvis branch runs and deletes every row.
     */
    fun clearLoans(type: LoanType?) {
        Completable.fromAction {
            type
                ?.let { loanDao.deleteByType(it.id) }
                ?: loanDao.deleteAll()
        }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    fun clearAll() = clearLoans(null)

    fun deleteTypes(types: List<LoanType>) = loanDao.deleteByTypes(types.map { it.id })

    /**
     * Example: "Jo Sm" becomes "%Jo Sm%", then "%Jo%Sm%", then "%jo%sm%", which matches any name
     * or address containing "jo" followed later by "sm".
     */
    private fun toSearchPattern(query: String): String {
        return "%$query%".replace(' ', '%').lowercase()
    }

    private fun mapSingleToAbstract(entity: Maybe<LoanEntity>): Maybe<AbstractLoan> {
        return entity.map(LoanEntity::abstractLoan)
    }

    private fun toLoans(entities: List<LoanEntity>): List<AbstractLoan> {
        return entities.map { it.abstractLoan }
    }

    /**
     * Entities whose abstractLoan is not a LoanApp are dropped silently, so this list can be
     * shorter than the rows returned.
     */
    private fun mapToLoanAppList(source: LiveData<List<LoanEntity>>): LiveData<List<LoanApp>> {
        return Transformations.map(source) { toLoans(it).filterIsInstance(LoanApp::class.java) }
    }

    private fun mapToLoanList(source: LiveData<List<LoanEntity>>): LiveData<List<Loan2>> {
        return Transformations.map(source) { toLoans(it).filterIsInstance(Loan2::class.java) }
    }

    /**
     * Uses both the guid and the loan's own type id, and completes empty when no row matches.
     */
    fun getLoan(id: Loan): Maybe<AbstractLoan> = mapSingleToAbstract(loanDao.getByGuid(id.guid, id.loanType.id))

    fun getLoanApps() = mapToLoanAppList(loanDao.getByType(LoanType.LOAN_APP.id))

    fun getLoans() = mapToLoanList(loanDao.getAllByTypes(listOf(LoanType.LOAN.id, LoanType.REMOTE_LOAN.id)))

    /**
     * Runs the query synchronously on the calling thread, unlike the LiveData getters.
     */
    fun getLoansByTypes(types: List<LoanType>) = toLoans(loanDao.getByTypes(types.map { it.id }))
}
