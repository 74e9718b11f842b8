/*
 * Exposes loading and page-index state as read-only LiveData over private mutable holders that
 * only the three methods below change.
 */
package app.loan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.drawing.setValueOnMain

class LoanViewModel : ViewModel() {
    /**
     * Both holders start with no value, so observers get nothing until a setter first runs.
     */
    private val _pageIndex = MutableLiveData<Int>()
    private val _loading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean>
        get() = _loading

    val pageIndex: LiveData<Int>
        get() = _pageIndex

    fun hideLoading() {
        _loading.setValueOnMain(false)
    }

    fun showLoading() {
        _loading.setValueOnMain(true)
    }

    fun setPageIndex(index: Int) {
        _pageIndex.setValueOnMain(index)
    }
}
