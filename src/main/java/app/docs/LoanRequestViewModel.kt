/*
 * Collects a document name, a message and two flags from the UI and submits them as a loan
 * document request through one of two repository calls, then reports the outcome by toast and
 * through the onComplete callback. setMessage drives both flags: a non-blank message turns them on
 * and a blank one turns them off, until lockInput is called, after which the flags keep whatever
 * value they have. The dependency fields are filled by the inject call in init. Each submission's
 * subscription is handed to addDisposable.
 */
package app.docs

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.drawing.LiveDataUtils
import app.loan.Loan
import app.loan.LoanRequirementRequest
import app.loan.LoanType
import app.loan2.LoanRepository
import app.nav.MessagePresenter
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.AppResources.R
import timber.log.Timber
import io.reactivex.Completable
import javax.inject.Inject

class LoanRequestViewModel(app: Application) : SNBaseViewModel(app) {

  @Inject
  lateinit var toaster: MessagePresenter
  @Inject
  lateinit var loanRequestUtils: LoanRepository
  @Inject
  lateinit var repository: SessionStorage

  var docName: String = ""
  private var message: String = ""
  val primaryFlag: MutableLiveData<Boolean> = MutableLiveData()
  val secondaryFlag: MutableLiveData<Boolean> = MutableLiveData()
  private var inputLocked: Boolean = false

  init {
    GlobalApplication.component.inject(this)
  }

  fun lockInput() {
    inputLocked = true
  }

  private fun buildRequest(): LoanRequirementRequest {
    return LoanRequirementRequest(docName, message, isPrimaryFlagOn(), isSecondaryFlagOn())
  }

  fun submitRequest(loanID: Loan, userId: String?, onComplete: (Boolean) -> Unit) {

    val observable: Completable

    // In this branch the loan guid fills exactly one of two id slots by type: LOAN goes first,
    // LOAN_APP fourth, and any other type sends null for both. A null or blank userId is sent as
    // null. The flags are passed secondary before primary and are read straight from the LiveData,
    // so unlike buildRequest they are not forced off by a blank message.
    if (userPermissions.hasMultiLoanAndMultiDoc()) {
      observable = loanRequestUtils.sendLoanTask(
          if (loanID.loanType == LoanType.LOAN) loanID.guid else null,
          docName,
          if (userId.isNullOrBlank()) null else userId,
          if (loanID.loanType == LoanType.LOAN_APP) loanID.guid else null,
          message,
          secondaryFlag.value ?: false,
          primaryFlag.value ?: false)
    } else {
      // buildRequest masks both flags to false when the message is blank.
      observable = loanRequestUtils.updateLoan(loanID, buildRequest())
    }

    val disposable = observable.subscribe({
      val text = getApp().getString(R.string.doc_added_successfully, docName)
      toaster.showToast(text)
      onComplete(true)
    }) { t: Throwable ->
      Timber.e(t)
      val text = getApp().getString(R.string.problem_adding_new_request)
      toaster.showToast(text)
      onComplete(false)
    }

    addDisposable(disposable)
  }

  fun setMessage(message: String) {
    this.message = message

    // Once locked, neither branch runs, but the message is still stored above and still used for
    // the request.
    if (!inputLocked && !message.isBlank()) {
      LiveDataUtils.update(primaryFlag, true)
      LiveDataUtils.update(secondaryFlag, true)
    } else if (!inputLocked && message.isBlank()) {
      LiveDataUtils.update(primaryFlag, false)
      LiveDataUtils.update(secondaryFlag, false)
    }

  }

  /**
   * An unset LiveData counts as false, as does any flag when the message is blank.
   */
  private fun isSecondaryFlagOn(): Boolean {
    return if (message.isBlank()) {
      false
    } else {
      secondaryFlag.value ?: false
    }
  }

  private fun isPrimaryFlagOn(): Boolean {
    return if (message.isBlank()) {
      false
    } else {
      primaryFlag.value ?: false
    }
  }

}
