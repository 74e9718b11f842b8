/*
 * Backs a loan bottom sheet by fetching a loan's details and its dynamic letters over GraphQL,
 * plus request counts from loanRequestUtils, and exposing each result as LiveData. reload runs
 * BottomSheetLoanQuery on an IO coroutine. When that query returns a loan, reload also starts
 * loadLoanRequests, whose result flows into updateCounts. Both count texts show the ellipsis
 * string until that result arrives. A failed reload sets the loan to null, while getDynamicLetters
 * sends its errors to handleError.
 */
package app.dialogs

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.tryLaunch
import app.drawing.updateValue
import app.graphql.BottomSheetLoanQuery
import app.graphql.DynamicLettersForLoanQuery
import app.loan.CombinedLoanRequests
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.Loan2
import app.loans.LoanRepository as LoansRepository
import app.loan2.LoanRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.AppResources.R
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import com.apollographql.apollo3.api.Optional
import javax.inject.Inject

class LoanBottomSheetViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject lateinit var loanRequestUtils: LoanRepository
    @Inject lateinit var loansRepository: LoansRepository

    init {
        // Injection must run here, before any method reads the lateinit repositories, because
        // reading them earlier throws.
        GlobalApplication.component.inject(this)
    }

    private val _loanLiveData = MutableLiveData<Loan2?>()

    private val _dynamicLettersLiveData = MutableLiveData<List<DynamicLetter>?>()

    private val _firstCountLiveData = MutableLiveData<Int>()

    private val _secondCountLiveData = MutableLiveData<Int>()

    private val _firstCountText = createEllipsisLiveData()

    private val _secondCountText = createEllipsisLiveData()

    val loanLiveData: LiveData<Loan2?> = _loanLiveData
    val firstCountLiveData: LiveData<Int> = _firstCountLiveData
    val dynamicLettersLiveData : LiveData<List<DynamicLetter>?> = _dynamicLettersLiveData
    /**
     * This is the same MutableLiveData object as dynamicLettersLiveData, so a write through it
     * reaches every observer of the read-only view.
     */
    val dynamicLettersMutable : MutableLiveData<List<DynamicLetter>?> = _dynamicLettersLiveData

    val firstCountText: LiveData<String> = _firstCountText

    val secondCountText: LiveData<String> = _secondCountText

    private fun loadLoanRequests(loan: Loan, refresh: Boolean) {
        // Each emission recomputes the counts, errors are only logged, and the subscription is
        // handed to addDisposable.
        addDisposable(loanRequestUtils.getLoan(loan, refresh).subscribe(::updateCounts, Timber::e))
    }

    /**
     * Each count text fills basic_divided_count with a pair of numbers: own items against all own
     * items, or other items against all other items. Each pair is counted for the current user
     * type. The package and item differences go to the two Int LiveData.
     */
    private fun updateCounts(p: CombinedLoanRequests) {
        _firstCountLiveData.updateValue(p.differenceInBasePackages())
        _secondCountLiveData.updateValue(p.differenceInPackageItems())

        val isAppUser = userPermissions.isAppUser()
        _firstCountText.updateValue(
            app.getString(
                R.string.basic_divided_count, p.countOwnItems(isAppUser),
                p.countAllOwnItems(isAppUser)
            )
        )
        _secondCountText.updateValue(
            app.getString(
                R.string.basic_divided_count, p.countOtherItems(isAppUser),
                p.countAllOtherItems(isAppUser)
            )
        )
    }

    private fun createEllipsisLiveData(): MutableLiveData<String> {
        val startingValue = MutableLiveData<String>()
        // Seeds the LiveData with the ellipsis string, so observers see a placeholder before
        // updateCounts first runs.
        startingValue.setValue(app.getString(R.string.ellipsis))
        return startingValue
    }

    fun getDynamicLetters(loan : Loan?){

        // A null loan returns at once and leaves the letters LiveData unchanged.
        if(loan == null){
            return
        }

        tryLaunch(this, context = Dispatchers.IO, block = {
            val dynamicLetters = snServiceProvider.graphQlClient.query(DynamicLettersForLoanQuery(loan.guid)).execute()
            dynamicLetters.data?.dynamicLetterArtifacts?.map {
                // Missing optional fields become empty strings. The nested dynamic letter's guid
                // fills letterGuid.
                DynamicLetter(letterGuid = it.dynamicLetter?.guid ?: "",it.guid,it.createdAt,it.updatedAt,it.letterName ?: "",it.letterAmount ?: "", it.borrowerFullName ?: "",it.imageUrl ?: "")
            }.let {
                _dynamicLettersLiveData.updateValue(it)
            }
        }, onError = ::handleError)
    }

    fun reload(loanID: Loan, refresh: Boolean) {
        tryLaunch(this, context = Dispatchers.IO, block = {
            val appUser = snServiceProvider.graphQlClient
                .query(BottomSheetLoanQuery(Optional.Present(loanID.guid))).execute()
            _loanLiveData.updateValue(appUser.data?.loan?.let {
                // The request counts load only when the response contains a loan, because this
                // call sits inside let.
                loadLoanRequests(loanID, refresh)
                // Combines the loan fragment with the top-level creditState and creditReports from
                // the same response. If the response has no loan, let is skipped and null is
                // published.
                Loan2.Details.fromGraphQL(
                    it.bottomSheetLoanFragment,
                    appUser.data?.creditState?.state,
                    appUser.data?.creditReports
                )
            })
        }, onError = { e ->
            Timber.e(e)
            _loanLiveData.updateValue(null)
        })
    }
}
