/*
 * Holds a ready-flag event for observers that share this view model.
 */
package app.loans.ui

import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent

class ReadyFlagViewModel : ViewModel() {

    private val pendingFlag = SingleLiveEvent<Boolean>()

    val readyFlag = SingleLiveEvent<Boolean>()

}
