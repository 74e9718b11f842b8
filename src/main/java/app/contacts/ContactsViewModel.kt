/*
 * Holds contact lists for a screen, keyed by ContactFilter. Search text goes into queryLiveData,
 * and each filter's PagedContacts maps every new query to a repository search. It then splits the
 * search result into contacts, network errors and request status. fetchContacts runs a separate
 * one-shot GraphQL recent-contacts query. refreshContacts starts a repository cache pass whose
 * subscription lives until onCleared.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.MutableLiveData
import app.api.ApiServices as ApiClient
import app.contact.ProfileRepository
import app.contacts.profile.ContactFilter
import app.contacts2.ContactRepository as ContactsRepository
import app.graphql.GetRecentContactsQuery
import com.ralmetia.GlobalApplication
import contacts.Contact
import contacts.PagedContactsResult
import androidx.paging.PagedList
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.rx2.Rx2Apollo

class ContactsViewModel(app: Application)
  : AndroidViewModel(app) {
  /**
   * These are filled by the inject call in init, so they are usable only after construction.
   */
  @Inject lateinit var contactsRepository: ContactsRepository
  @Inject lateinit var snServiceProvider: ApiClient
  @Inject lateinit var servicerRepository: ProfileRepository

  private val queryLiveData = MutableLiveData<String>()
  /**
   * Holds one PagedContacts per filter, created on first request and reused afterwards, whatever
   * servicerGuid or getCobrandOnly later calls pass.
   */
  private val pagedResultsBySource = mutableMapOf<ContactFilter, PagedContacts>()
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  init {
    GlobalApplication.component.inject(this)
  }

  @Synchronized
  private fun createPagedResults(source: ContactFilter, servicerGuid: String, getCobrandOnly: Boolean): PagedContacts {
    // getPagedResults reads the map without the lock, so two threads can both miss; this check
    // returns the entry the first thread stored.
    pagedResultsBySource[source]?.apply { return this }

    // queryLiveData has no initial value, so these results emit nothing until search is called;
    // each later query runs a new repository search.
    val data = queryLiveData.map { query -> queryContacts(source, servicerGuid, getCobrandOnly, query) }
    val pagedContacts = PagedContacts(data)
    pagedResultsBySource[source] = pagedContacts
    return pagedContacts
  }

  private fun toContacts(props: ApolloResponse<GetRecentContactsQuery.Data>): List<Contact>? {
    val nodes = props.data?.recentContacts?.nodes ?: return null
    return nodes.map { Contact.ProspectContact.nodeMapper.invoke(it) }
  }

  private fun toAppUserContacts(props: ApolloResponse<GetRecentContactsQuery.Data>): List<Contact>? {
    val nodes = props.data?.recentContacts?.nodes ?: return null
    return nodes.map { Contact.AppUserContact.nodeMapper.invoke(it) }
  }

  private fun queryContacts(source: ContactFilter,
                            servicerGuid: String,
                            getCobrandOnly: Boolean,
                            query: String) = contactsRepository.searchContacts(source, query, servicerGuid, getCobrandOnly)

  fun fetchContacts(source: ContactFilter?,
                    ownerGuid: String,
                    ownerType: String): Observable<List<Contact>>? {
    // A missing filter, owner guid or owner type yields an empty stream instead of a query.
    if (source == null || ownerGuid.isEmpty() || ownerType.isEmpty()) {
      return Observable.empty()
    }
    // The match ignores case, so "SERVICER" becomes "ServicerProfile"; any type other than partner
    // or servicer is sent as an empty string.
    val houseType = when {
      ownerType.equals("partner", true) -> "Partner"
      ownerType.equals("servicer", true) -> "ServicerProfile"
      else -> ""
    }
    var t: Observable<List<Contact>>? = null
    when (source) {
      ContactFilter.PROSPECTS -> {
        t = Rx2Apollo.single(snServiceProvider.graphQlClient.query(GetRecentContactsQuery(ownerGuid, houseType, "prospect")))
                .toObservable()
                .map(this::toContacts)
      }
      // Clients and app users both query the app_user kind and map their nodes as app-user
      // contacts.
      ContactFilter.CLIENTS,
      ContactFilter.APP_USERS -> {
        t =
                Rx2Apollo.single(snServiceProvider.graphQlClient.query(GetRecentContactsQuery(ownerGuid, houseType, "app_user")))
                        .toObservable()
                        .map(this::toAppUserContacts)
      }
      else -> {
      }
    }
    // This is null for any filter not handled above.
    return t
  }

  fun search(queryString: String) {
    // postValue delivers later on the main thread, so the repository sees the new query before the
    // paged results re-run.
    queryLiveData.postValue(queryString)
    contactsRepository.setSearchQuery(queryString)
  }

  fun refreshContacts(source: ContactFilter, refresh: Boolean = false) {
    contactsRepository.updateSyncState(source, refresh)
    // The predicate always returns true, so any error is printed and then treated as completion;
    // the disposable is kept for onCleared.
    disposables.add(contactsRepository.cacheSource(source).observeOn(AndroidSchedulers.mainThread()).onErrorComplete(::logError).subscribe())
  }

  private fun logError(error: Throwable): Boolean {
    error.printStackTrace()
    return true
  }

  override fun onCleared() {
    disposables.dispose()
  }

  fun getContacts(source: ContactFilter, servicerGuid: String = "", getCobrandOnly: Boolean = false): LiveData<PagedList<Contact>> = getPagedResults(source, servicerGuid, getCobrandOnly).contacts

  private fun getPagedResults(source: ContactFilter, servicerGuid: String, getCobrandOnly: Boolean): PagedContacts = pagedResultsBySource[source]
          ?: createPagedResults(source, servicerGuid, getCobrandOnly)

  /**
   * This passes an empty guid and false, so if it is the first call for the filter, those values
   * create the cached results.
   */
  fun getNetworkErrors(source: ContactFilter) = getPagedResults(source, "", false).networkErrors

  fun getRequestStatus(source: ContactFilter) = getPagedResults(source, "", false).requestStatus

  fun reassignServicer(source: ContactFilter, servicerGuid: String) {
    contactsRepository.setServicerGuid(source, servicerGuid)
  }

  class PagedContacts(pagedResults: LiveData<PagedContactsResult>) {
    /**
     * switchMap moves each output to the newest PagedContactsResult and drops the sources of the
     * previous search.
     */
    val contacts: LiveData<PagedList<Contact>> = pagedResults.switchMap { p -> selectContacts(p) }
    val networkErrors: LiveData<Throwable> = pagedResults.switchMap { p -> selectNetworkErrors(p) }
    val requestStatus: LiveData<Boolean> = pagedResults.switchMap { p -> selectRequestStatus(p) }

    private fun selectContacts(p: PagedContactsResult) = p.contacts
    private fun selectNetworkErrors(p: PagedContactsResult) = p.networkErrors
    private fun selectRequestStatus(p: PagedContactsResult) = p.requestStatus
  }
}
