/*
 * Exposes the current borrower context from BorrowerContextRepository, checks it against the
 * server, and loads data for the loan application button. checkValidBorrowerContext sends the
 * current guid as a loan or loan application id. It writes any account that comes back into the
 * repository, which then flows out through borrowerContext.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.BorrowerContextCheckQuery
import app.graphql.LoanAppButtonQuery
import app.livedata.LiveDataDefaults
import app.mapper.toAccount
import app.mapper.toProfile
import app.drawing.LiveDataUtils as LoanTaskAdapter
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.LoanAppButton
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.launch

class HomeViewModel(app: Application) : SNBaseViewModel(app) {
  init {
    GlobalApplication.component.inject(this)
  }

  var loanContextManager: BorrowerContextRepository =
          BorrowerContextRepository.getInstance(app)
    private set

  private val mutableButtonData = MutableLiveData<LoanAppButton>()
  val loanAppButtonData: LiveData<LoanAppButton> = mutableButtonData

  val isLoading: MutableLiveData<Boolean> = LiveDataDefaults.create()

  val borrowerContext: LiveData<BorrowerContext> =
          loanContextManager.borrowerContextFlow.asLiveData()


  fun checkValidBorrowerContext() {
    // The value is null until the flow has emitted to an active observer; in that case an empty
    // context is used and neither guid is sent.
    val current = borrowerContext.value ?: BorrowerContext()
    launch {
      val loanContext = try {
        (snServiceProvider
              .graphQlClient
              .query(BorrowerContextCheckQuery(Optional.present(userPermissions.getContact().guid),
                      if (current.contextType == BorrowerContext.ContextType.LOAN) Optional.Present(current.guid) else Optional.Absent,
                      if (current.contextType == BorrowerContext.ContextType.LOAN_APP) Optional.Present(current.guid) else Optional.Absent))
              .execute()).toAccount()
      } catch (e: ApolloException) {
        // A failed request leaves isLoading unchanged.
        return@launch
      }
      // isLoading becomes true only after a returned account is stored, and a null mapping sets it
      // false.
      if (loanContext != null) {
        loanContextManager.updateBorrowerContext(loanContext)
        LoanTaskAdapter.update(isLoading, true)
      } else {
        LoanTaskAdapter.update(isLoading, false)
      }
    }
  }

  fun loadLoanAppButtonData(loanGuid: String? = null, loanAppGuid: String? = null) {
    launch {
      // Both guids are wrapped as present even when null, and the mapped result replaces the
      // button data.
      LoanTaskAdapter.update(mutableButtonData, snServiceProvider.graphQlClient.query(LoanAppButtonQuery(Optional.Present(loanGuid), Optional.Present(loanAppGuid))).execute().toProfile())
    }
  }
}
