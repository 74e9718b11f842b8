/*
 * Backs a borrower-context picker. loadBorrowerContexts queries the GraphQL client using the
 * contact guid from userPermissions, maps the response into list items and publishes them through
 * contexts, with loading set around the request. switchContext hands the chosen card's sac to
 * sessionUtils, and updateBorrowerContext passes a context to the repository. All three launch
 * their work through baseTryLaunch.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.BorrowerContextPickerQuery
import app.mapper.toSectionList
import app.model2.ListItem
import app.session.SessionUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import data.borrower.BorrowerContext
import data.borrower.BorrowerContextRepository
import javax.inject.Inject
import app.drawing.updateValue

class BorrowerContextPickerViewModel(application: Application) : SNBaseViewModel(application) {
    @Inject lateinit var sessionUtils: SessionUtils

    val borrowerContextRepository: BorrowerContextRepository
    val loading: MutableLiveData<Boolean>
    private val mutableContexts: MutableLiveData<List<ListItem>> = MutableLiveData()
    val contexts: LiveData<List<ListItem>> = mutableContexts

    init {
        GlobalApplication.component.inject(this)
        borrowerContextRepository = BorrowerContextRepository.getInstance(application)
        loading = MutableLiveData(false)
    }

    fun loadBorrowerContexts() {
        baseTryLaunch {
            loading.updateValue(true)
            try {
                // Null entries from the mapped section list are dropped before publishing, so
                // observers of contexts only receive non-null items.
                mutableContexts.updateValue(snServiceProvider.graphQlClient.query(BorrowerContextPickerQuery(userPermissions.getContact().guid)).execute().toSectionList().filterNotNull())
            } finally {
                // Because this runs in finally, loading goes back to false even when the query,
                // execution or mapping throws.
                loading.updateValue(false)
            }
        }
    }

    fun switchContext(borrowerContext: ListItem.PropertyCard) {
        baseTryLaunch {
            sessionUtils.switchBorrowerContext(borrowerContext.sac)
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        baseTryLaunch {
            borrowerContextRepository.updateBorrowerContext(borrowerContext)
        }
    }
}
