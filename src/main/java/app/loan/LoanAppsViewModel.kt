/*
 * Keeps the loan application on screen and an editable flag for it, both as LiveData. setLoanApp
 * seeds the flag from the app's own isAllowEdit and then subscribes to the repository's editable
 * stream. It drops any earlier subscription, so only the newest app drives the flag. The
 * repository is injected in init, before setLoanApp can run, and onCleared disposes the last
 * subscription.
 */
package app.loan

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.customform.CustomFormPhaseLabel
import app.drawing.LiveDataUtils
import app.loans.LoanAppsRepository
import com.ralmetia.GlobalApplication
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class LoanAppsViewModel(app: Application) : AndroidViewModel(app) {
   @Inject
   lateinit var loanAppsRepository: LoanAppsRepository


   private val currentLoanApp = MutableLiveData<LoanApp>()
   private var loanAppFlag = MutableLiveData<Boolean>()
   private var subscription: Disposable?=null


   init {
      GlobalApplication.component.inject(this)
   }

   /**
    * Skips redundant updates, so observers of the flag are not notified again when the stream
    * repeats the current value.
    */
   private fun setFlagIfChanged(newFlag: Boolean) {
      if (loanAppFlag.value != newFlag) {
         LiveDataUtils.update(loanAppFlag, newFlag)
      }
   }

   fun getAppItems(): List<CustomFormPhaseLabel> {

      var loanApp = getCurrentLoanApp()

      val labels = loanApp?.phaseLabels
      if (labels==null) {
         // No labels available: fall back to one label per phase index
         var loanApp = getCurrentLoanApp()
         // For example, null phaseLabels with a phaseCount of 3 yields labels for indexes 0, 1 and
         // 2. With no current app, the range is empty.
         return (0 until (loanApp?.phaseCount ?: 0)).map {
            CustomFormPhaseLabel(it)
         }
      }
      else {
         return labels
      }
   }

   fun setLoanApp(newLoanApp: LoanApp) {
      LiveDataUtils.update(currentLoanApp, newLoanApp)
      LiveDataUtils.update(loanAppFlag, newLoanApp.isAllowEdit)
      // The previous subscription is disposed first, so a stream for an earlier app cannot
      // overwrite the flag for this one.
      var sub = subscription
      if (sub!=null && !sub.isDisposed) {
         sub.dispose()
      }
      subscription = loanAppsRepository.observeEditable(newLoanApp.loanAppInfo).subscribe({
               setFlagIfChanged(it)
            }, {
               logError(it)
            }
      )
   }

   private fun logError(throwable: Throwable) {
      throwable.printStackTrace()
   }

   override fun onCleared() {
      subscription?.dispose()
      super.onCleared()
   }



   fun hasFlag() : Boolean {
      // The flag is null until setLoanApp is first called, and it is read as false until then.
      return loanAppFlag.value ?: false
   }

   fun getCurrentLoanApp() : LoanApp? {
      return currentLoanApp.value
   }


   fun observeCurrentLoanApp(lifecycleOwner: LifecycleOwner, observer: Observer<LoanApp>) {
      currentLoanApp.observe(lifecycleOwner, observer)
   }
}
