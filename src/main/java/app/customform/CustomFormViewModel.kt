/*
 * View model that loads a loan's borrowers for a chosen form type, exposes them as LiveData and
 * submits form requests for the borrowers the user picks. loadForm must run before sendRequests,
 * because it sets the lateinit formType and loanID; calling sendRequests first throws
 * UninitializedPropertyAccessException. Until the first loan arrives, the borrower accessors
 * return null, zero or an empty list.
 */
package app.customform

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.customform.data.FormRequestRepository
import app.drawing.updateValue
import app.loan.BorrowerPair
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanBorrower
import app.loans.LoanRepository
import app.nav.MessagePresenter
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.Completable
import javax.inject.Inject
import timber.log.Timber

class CustomFormViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject lateinit var loansRepository: LoanRepository
    @Inject lateinit var toaster: MessagePresenter
    @Inject lateinit var customFormRequestsRepository: FormRequestRepository

    lateinit var formType: AllowableCustomFormRequest
    private lateinit var loanID: Loan

    init {
        GlobalApplication.component.inject(this)
    }

    private val borrowers = MutableLiveData<List<SelectedBorrower>>()

    /**
     * Returns zero, one or two entries, with the borrower ahead of the co-borrower; a null pairId
     * becomes an empty string in both.
     */
    private fun buildBorrowers(pair: BorrowerPair): List<SelectedBorrower> {
        val borrowers = ArrayList<SelectedBorrower>()

        val borrower = pair.borrower
        if (borrower != null) {
            borrowers += SelectedBorrower(pair.pairId ?: "", isCoBorrower = false, borrower = borrower)
        }

        val coBorrower = pair.coBorrower
        if (coBorrower != null) {
            borrowers += SelectedBorrower(pair.pairId ?: "", isCoBorrower = true, borrower = coBorrower)
        }

        return borrowers
    }

    fun loadForm(formType: AllowableCustomFormRequest, loanID: Loan) {
        this.formType = formType
        this.loanID = loanID

        // Loan comes from memory, disk or network, whichever answers first
        addDisposable(
            loansRepository.getAbstractLoan<Loan2>(loanID, false)
                .subscribe({ loan ->
                    val borrowers = ArrayList<SelectedBorrower>()

                    // Pairs are flattened in their list order, so index i in getBorrower follows
                    // this order: pair one's borrower, then its co-borrower, then pair two's.
                    for (pair in loan.borrowerPairs) {
                        borrowers += buildBorrowers(pair)
                    }

                    // Each time the loan emits, the whole list is rebuilt and replaced, never
                    // merged with the previous one.
                    this.borrowers.updateValue(borrowers)
                }, Timber::e)
        )
    }

    fun sendRequests(selected: List<SelectedBorrower>): Completable {
        // Only each borrower's loanBorrowerGuid is submitted; pairID and isCoBorrower are not
        // sent.
        val selectedArray = selected.map { it.borrower.loanBorrowerGuid }.toTypedArray()
        // The toast is shown only on completion; an error goes to whoever subscribes to the
        // returned Completable.
        return customFormRequestsRepository.submitForms(formType.formType, loanID, selectedArray).doOnComplete {
            toaster.showToast(app.getString(R.string.requests_sent))
        }
    }

    /**
     * Returns null for an index out of range and before any borrowers have loaded.
     */
    fun getBorrower(i: Int): SelectedBorrower? = borrowers.value?.getOrNull(i)

    val borrowerCount: Int
        get() = borrowers.value?.size ?: 0

    fun getBorrowers(): List<SelectedBorrower> = borrowers.value ?: emptyList()

    fun observeBorrowers(owner: LifecycleOwner, obs: Observer<List<SelectedBorrower>>) {
        borrowers.observe(owner, obs)
    }

    data class SelectedBorrower(val pairID: String, val isCoBorrower: Boolean, val borrower: LoanBorrower)
}
