/*
 * Groups what a paged contact query exposes: the live paged list, network errors and a
 * request-status flag, plus the filter it was built from.
 */
package contacts

import androidx.lifecycle.LiveData
import app.contacts.profile.ContactFilter
import androidx.paging.PagedList as PagingConfig

data class PagedContactsResult(
        private val source: ContactFilter,
        val contacts: LiveData<PagingConfig<Contact>>,
        val networkErrors: LiveData<Throwable>,
        val requestStatus: LiveData<Boolean>
)
