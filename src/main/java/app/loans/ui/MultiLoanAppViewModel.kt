/*
 * Loads the combined list of loans and loan applications on the IO dispatcher and publishes it to
 * loanAppsLiveDataValue. The list comes either from the local cache or from the repository.
 */
package app.loans.ui

import android.app.Application
import androidx.lifecycle.LiveData
import app.livedata.SingleLiveEvent
import app.loan.AbstractLoan
import app.loan.LoanType
import app.loans.LoanAppsRepository
import app.loans.LoanCache
import app.prefs.AppPrefs
import javax.inject.Inject
import app.util.rem
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers

class MultiLoanAppViewModel(app: Application) : SNBaseViewModel(app) {

    private val loanAppsLiveData = SingleLiveEvent<List<AbstractLoan>?>()

    @Inject lateinit var loanAppsRepo: LoanAppsRepository

    val loanAppsLiveDataValue : LiveData<List<AbstractLoan>?>
        get() {
            return loanAppsLiveData
        }

    @Inject lateinit var loansCache: LoanCache

    @Inject lateinit var accountRepo: AppPrefs

    init {
        // Injection runs here, so the lateinit repositories are set before refreshLoansAndLoanApps
        // can use them.
        GlobalApplication.component.inject(this)
    }

    fun refreshLoansAndLoanApps(fetchFromNetwork: Boolean) {
        launchCoroutine(Dispatchers.IO) {
            // Without network, only cached items of types LOAN_APP and LOAN are read.
            val loans = if (fetchFromNetwork.not()) {
                loansCache.getLoansByTypes(listOf(LoanType.LOAN_APP, LoanType.LOAN))
            } else {
                loanAppsRepo.getMultiLoanApps()
            }
            loanAppsLiveData % loans
        }
    }
}
