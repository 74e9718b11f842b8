package app.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.BorrowerContextPickerQuery
import app.mapper.SectionMappers
import app.model2.ListItem
import app.session.SessionUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import javax.inject.Inject
import util.defaults.newMutableLiveData
import util.livedata.updateValue

class BorrowerContextPickerViewModel(application: Application) : SNBaseViewModel(application) {
    /**
     * Assigned by the injection in init; reading it earlier throws.
     */
    @Inject lateinit var sessionUtils: SessionUtils

    val borrowerContextRepository: BorrowerContextRepository
    val loading: MutableLiveData<Boolean>
    private val mutableContexts: MutableLiveData<List<ListItem>> = newMutableLiveData()
    val contexts: LiveData<List<ListItem>> = mutableContexts

    init {
        GlobalApplication.component.inject(this)
        borrowerContextRepository = BorrowerContextRepository.getInstance(application)
        loading = MutableLiveData(false)
    }

    fun loadBorrowerContexts() {
        // Each call starts its own coroutine, so overlapping loads can publish in the order they
        // finish.
        launchCoroutine {
            loading.updateValue(true)
            // The query is scoped to the current user's id. Its result is mapped to list items
            // before it is published.
            mutableContexts.updateValue(SectionMappers.toSectionList(snServiceProvider.graphQlClient.query(BorrowerContextPickerQuery(userPermissions.getContact().id())).execute()))
            loading.updateValue(false)
        }
    }

    /**
     * Only the card's sac is passed to the session switch.
     */
    fun switchContext(borrowerContext: ListItem.PropertyCard) {
        launchCoroutine {
            sessionUtils.switchBorrowerContext(borrowerContext.sac)
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        launchCoroutine {
            borrowerContextRepository.updateBorrowerContext(borrowerContext)
        }
    }
}
