/*
 * Shares prospect selection state through LiveData: the selected form, the prospect count and the
 * selected position, which lifecycle owners can observe. The set methods update the value
 * immediately on the calling thread. The post methods can be called from any thread and deliver
 * the value later on the main thread. The plain getters return 0 until a value exists.
 */
package app.customform

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.drawing.updateValue
import com.ralmetia.GlobalApplication

class ProspectViewModel(app: Application) : AndroidViewModel(app) {

    init {
        GlobalApplication.component.inject(this)
    }

    private val selectedProspect = MutableLiveData<LoanForm>()

    private val prospectCount = MutableLiveData<Int>()

    private val selectedPosition = MutableLiveData<Int>()
    /**
     * Unlike getSelectedPosition, this stays null until a position is set, so callers can tell "no
     * selection" apart from position 0.
     */
    val selectedPositionOrNull get() = selectedPosition.value

    fun observeSelectedProspect(owner: LifecycleOwner, observer: Observer<LoanForm>) {
        selectedProspect.observe(owner, observer)
    }

    fun observeSelectedPosition(owner: LifecycleOwner, observer: Observer<Int>) {
        selectedPosition.observe(owner, observer)
    }

    var selectionListener: (String, String) -> Unit = { _, _ -> }

    fun getSelectedPosition() = selectedPosition.value ?: 0
    fun getProspectCount() = prospectCount.value ?: 0
    fun getSelectedProspect() = selectedProspect.value

    fun setSelectedPosition(position: Int) {
        selectedPosition.value = position
    }

    fun setProspectCount(count: Int) {
        prospectCount.value = count
    }

    fun postSelectedPosition(position: Int) {
        selectedPosition.postValue(position)
    }

    fun postProspectCount(count: Int) {
        prospectCount.postValue(count)
    }

    fun selectProspect(f: LoanForm) {
        selectedProspect.updateValue(f)
    }

    private val isLoading = MutableLiveData(false)

    /**
     * Returns the MutableLiveData itself, so callers can both observe and change the loading flag.
     */
    fun isLoading() = isLoading

    val extraParams = mutableMapOf<String, String>()
}
