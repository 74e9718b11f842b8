/*
 * Loads a loan's details, status and dynamic letters over GraphQL and exposes each through
 * read-only LiveData backed by private mutable holders. Both loaders run their query on
 * Dispatchers.IO inside tryLaunch and publish through LiveDataUtils.setValue. A failed loan load
 * clears both the details and the status. A failed letter load only reports the error and leaves
 * the previous letter list in place.
 */
package com.ralmetia.loans.client.controllers

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.drawing.LiveDataUtils
import app.drawing.tryLaunch
import app.graphql.DynamicLettersForLoanQuery
import app.graphql.FullLoanQuery
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanDetail2
import app.loan2.LoanRepository
import app.mivovio.toLoanDocument
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers
import com.apollographql.apollo3.api.Optional

class LoanDetailsV2ViewModel(app: Application) : SNBaseViewModel(app) {
    private val loanDetailsLiveData: MutableLiveData<Loan2> =
        MutableLiveData<Loan2>()
    private val loanStatusLiveData: MutableLiveData<LoanDetail2> =
        MutableLiveData<LoanDetail2>()
    private val lettersLiveData: MutableLiveData<List<DynamicLetter>> =
        MutableLiveData<List<DynamicLetter>>()
    /**
     * lateinit, so reading it before it has been assigned throws.
     */
    lateinit var loanRepository: LoanRepository

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Setting null replaces any earlier loan, so observers see an empty state instead of stale
     * data after a failure.
     */
    private fun handleLoanLoadError(e: Exception) {
        handleError(e)

        LiveDataUtils.setValue(loanDetailsLiveData, null)
        LiveDataUtils.setValue(loanStatusLiveData, null)
    }

    val loanDetails: LiveData<Loan2>
        get() = loanDetailsLiveData

    val loanStatus: LiveData<LoanDetail2>
        get() = loanStatusLiveData

    val letters: LiveData<List<DynamicLetter>>
        get() = lettersLiveData

    /**
     * The details and the status both come from the same FullLoanQuery result. The details are
     * null when the response has no loan, while the status is always derived by toLoanDocument
     * from the whole result.
     */
    fun getLoanDetails(loanID: Loan, refresh: Boolean) {
        tryLaunch(Dispatchers.IO, {
            val result = snServiceProvider.graphQlClient
                .query(FullLoanQuery(Optional.Present(loanID.guid)))
                .execute()
            val loan = result.data?.loan
            // The loan's fullLoanFragment is converted into a Loan2 by the LocalLoan fragment
            // mapper.
            LiveDataUtils.setValue(loanDetailsLiveData, loan?.let { Loan2.LocalLoan.fragmentMapper().invoke(it.fullLoanFragment) })
            LiveDataUtils.setValue(loanStatusLiveData, result.toLoanDocument())
        }, ::handleLoanLoadError)
    }

    fun getLoanLetters(loanID: Loan) {
        tryLaunch(Dispatchers.IO, {
            val result = snServiceProvider.graphQlClient
                .query(DynamicLettersForLoanQuery(loanID.guid))
                .execute()
            // If the response has no data or no artifacts, the forEach is skipped and an empty
            // list is published.
            val letterList = mutableListOf<DynamicLetter>()
            result.data?.dynamicLetterArtifacts?.forEach { letter ->
                letter.run {
                    // Missing optional fields become "", so a letter without a linked
                    // dynamicLetter gets an empty letterGuid rather than null.
                    val dynamicLetter = DynamicLetter(
                        letterGuid = this.dynamicLetter?.guid ?: "",
                        artifactGuid = this.guid,
                        createdAt = this.createdAt,
                        updatedAt = this.updatedAt,
                        letterName = this.letterName ?: "",
                        letterAmount = this.letterAmount ?: "",
                        borrowerName =  this.borrowerFullName ?: "",
                        imageUrl = this.imageUrl ?: "",
                    )
                    letterList.add(dynamicLetter)
                }
            }
            LiveDataUtils.setValue(lettersLiveData, letterList)
        }, { handleError(it) })
    }
}
