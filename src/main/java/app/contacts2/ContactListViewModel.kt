/*
 * Drives a paged contact list by reacting to the list's boundary events and loading one more page
 * for each contact type in the filter. Each type has its own loader, which first loads the current
 * profile to pick an owner guid and then runs the query or refresh for that type. Paged types keep
 * their cursor state in `pagedContactsHistory`, keyed by type, and write each page with its meta
 * into `cache`. `searchContacts` and `updateCobrandOnly` reset that per-type state, and loading
 * flags and failures are published through LiveData for the UI.
 */
package app.contacts2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import app.api.ApiServices
import app.contact.ProfileRepository
import app.contacts.profile.ContactFilter
import app.graphql.AppUsersQuery
import app.graphql.ExternalContactsQuery
import app.graphql.GetHermesContactsQuery
import app.graphql.PartnersQuery
import app.graphql.ProspectsQuery
import app.graphql.ServicerProfilesQuery
import app.hermes.ContactOwner
import app.hermes.HermesContactsQueryFilter
import app.hermes.HermesContactsQueryOrderableFields
import app.hermes.HermesContactsQueryOrdering
import app.hermes.OrderDirection
import app.hermes.SnContactOwnerType
import app.loan.LoanListType
import app.loans.LoanSyncManager
import app.logging.AnalyticsTracker
import app.mapper.InputWrapper
import app.model3.GraphqlMeta
import app.session.PermissionChecker
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import contacts.Contact
import contacts.Contact.AppUserContact
import contacts.Contact.ExternalContact
import contacts.Contact.HermesContact
import contacts.Contact.LoContact
import contacts.Contact.PartnerContact
import contacts.Contact.ProspectContact
import contacts.ContactType
import contacts.PagedContactsResponse
import contacts2.PhoneContactsPuller
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * `search`, `servicerGuid` and `getCobrandOnly` are mutable and are read each time a query is
 * built, so changing them affects only the requests started afterwards.
 */
class ContactListViewModel(
        source: ContactFilter,
        private val snServiceProvider: ApiServices,
        private val cache: ContactsCache,
        private val phoneContactsPuller: PhoneContactsPuller,
        private val pagedContactsHistory: ContactsMetaStore,
        private val loansPuller: LoanSyncManager,
        private val profileProvider: ProfileRepository,
        private val logUtils: AnalyticsTracker,
        private val permissions: PermissionChecker,
        private var search: String,
        var servicerGuid: String,
        var getCobrandOnly: Boolean) : PagedList.BoundaryCallback<Contact>() {
    /**
     * Receives failures from the query and phone-contact paths; profile-load failures in
     * `loadContacts` go only to `logUtils` and never reach this LiveData.
     */
    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Shared by every loader, each of which posts its own true/false, so the current value is
     * whatever the most recent loader posted rather than whether any loader is still busy.
     */
    private val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Holds one loader per contact type; it is filled in `init` from `source.types`, and `toMap`
     * keeps a single entry if a type is listed twice.
     */
    private val contactTypeLoaders: Map<ContactType, ContactTypeLoader>

    /**
     * Starts every loader with the current search term; a loader whose `loading` flag is set
     * returns at once, so repeated boundary calls do not stack requests.
     */
    override fun onZeroItemsLoaded() {
        contactTypeLoaders.values.forEach { it.loadContacts(search) }
    }

    /**
     * `itemAtEnd` is not used; each loader works out its next page from the meta it stored last,
     * not from the item the list reached.
     */
    override fun onItemAtEndLoaded(itemAtEnd: Contact) {
        contactTypeLoaders.values.forEach { it.loadContacts(search) }
    }

    /**
     * Clears the search term only when the flag actually changes, but replaces the meta for every
     * type on every call; it starts no load itself, so new data arrives on the next boundary
     * callback or search.
     */
    fun updateCobrandOnly(cobrandOnly: Boolean) {
        if (this.getCobrandOnly != cobrandOnly) {
            this.getCobrandOnly = cobrandOnly
            search = ""
        }
        contactTypeLoaders.values.forEach { pagedContactsHistory.setMeta(it.contactType, GraphqlMeta()) }
    }

    fun getErrors(): LiveData<Throwable> {
        return errorLiveData
    }

    fun getLoading(): LiveData<Boolean> {
        return loadingLiveData
    }

    /**
     * For each loader the order matters: `cancel()` clears the `loading` flag, without which
     * `loadContacts` would return early while an old request was in flight; the meta is then reset
     * so the new search does not continue from the old search's cursor.
     */
    fun searchContacts(search: String) {
        this.search = search
        contactTypeLoaders.values.forEach {
            it.cancel()
            pagedContactsHistory.setMeta(it.contactType, GraphqlMeta()) // reset pagination
            it.loadContacts(search)
        }
    }

    /**
     * Inner class, so each loader reads the outer `servicerGuid`, `getCobrandOnly`, LiveData
     * objects and stores directly; its `loading` flag and disposables are per type.
     */
    private inner class ContactTypeLoader(val contactType: ContactType) {
        /**
         * Guard checked by `loadContacts`; it is set only through `setLoading` in the paged and
         * phone branches, or cleared by `cancel`.
         */
        private var loading = false
        private var profileRequest: Disposable? = null
        private var request: Disposable? = null

        /**
         * Disposing stops the success and error callbacks, so `setLoading(false)` is never posted
         * for a cancelled request; only the local flag is reset and `loadingLiveData` keeps its
         * last value.
         */
        fun cancel() {
            profileRequest?.dispose()
            request?.dispose()
            loading = false
        }

        /**
         * Uses `postValue` because the Rx callbacks that call this run on io threads, not the main
         * thread.
         */
        private fun setLoading(loading: Boolean) {
            this.loading = loading
            loadingLiveData.postValue(loading)
        }

        /**
         * Stores the meta before returning the cache write, so the next `fetchContacts` sees the
         * new cursor as soon as this runs; the returned Completable's completion is what triggers
         * `setLoading(false)` in the caller.
         */
        private fun saveAndLoadPage(meta: GraphqlMeta, contactList: List<Contact>): Completable {
            pagedContactsHistory.setMeta(contactType, meta)
            return cache.saveContacts(PagedContactsResponse(meta, contactType, contactList))
        }

        /**
         * Only the `loading` flag is checked here; the profile is loaded with `false` each time,
         * and the chosen guid is passed on to `fetchContacts`.
         */
        fun loadContacts(search: String) {
            if (loading) return
            profileRequest = profileProvider
                    .loadCurrentProfile(false)
                    .subscribe(
                            { profile ->
                                fetchContacts(search, when {
                                    // For app users seen by a partner, the guid becomes null,
                                    // which reaches `AppUsersQuery` as `Optional.Present(null)`;
                                    // in the HERMES branch a null guid instead leads to an absent
                                    // owner.
                                    contactType == ContactType.APP_USER && permissions.isPartner() -> null
                                    else -> profile.contactId.guid
                                })
                            },
                            { error -> logUtils.recordError(error) }
                    )
        }

        private fun fetchContacts(search: String, guid:String?) {
            // Used by the servicer, partner, prospect and app-user queries; the external query
            // sends no order, and the hermes query uses its own ordering object.
            val order = "sort_val ASC number LAST"
            when (contactType) {
                ContactType.SERVICER -> {
                    // No stored meta means the first page; stored meta with `hasNextPage` false
                    // means the list is complete and nothing is requested.
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if(lastMeta != null && !lastMeta.hasNextPage) return
                    setLoading(true)
                    // The first page is requested with an empty cursor; later pages use the
                    // `endCursor` saved from the previous response.
                    val after = lastMeta?.after ?: ""
                    val query = ServicerProfilesQuery(PAGE_SIZE, after, Optional.Present(search), Optional.Present(order))
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query)).toObservable()
                            .flatMapCompletable { response ->
                                val profiles = response.data?.servicer_profiles
                                val pageInfo = profiles?.pageInfo
                                // Missing response fields fall back to 0, "" and false, so a
                                // response without data is saved as a final page and later calls
                                // stop at the `hasNextPage` check; `page` is copied from the last
                                // meta, or 1 when there was none, and is never increased here.
                                val meta = GraphqlMeta(
                                        profiles?.filteredTotal ?: 0,
                                        pageInfo?.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo?.hasNextPage ?: false,
                                        lastMeta?.page ?: 1
                                )
                                // Null nodes give an empty list, which is still saved together
                                // with the meta.
                                val contactList =
                                        profiles?.nodes?.map { LoContact.toLoContact(it) } ?: emptyList()
                                saveAndLoadPage(meta, contactList)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
                ContactType.PARTNER -> {
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if (lastMeta != null &&!lastMeta.hasNextPage) return
                    setLoading(true)
                    val after = lastMeta?.after ?: ""
                    val query = PartnersQuery(
                            first = PAGE_SIZE,
                            after = after,
                            servicerGuid = if (!servicerGuid.isBlank()) InputWrapper.wrap(servicerGuid) else Optional.Absent,
                            search = Optional.Present(search),
                            order = Optional.Present(order),
                            cobrandOnly = InputWrapper.wrap(getCobrandOnly))
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query)).toObservable()
                            .flatMapCompletable { response ->
                                val partnerGroup = response.data?.servicerProfile?.partners
                                val pageInfo = partnerGroup?.pageInfo
                                val meta = GraphqlMeta(
                                        partnerGroup?.filteredTotal ?: 0,
                                        pageInfo?.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo?.hasNextPage ?: false,
                                        lastMeta?.page ?: 1
                                )
                                val contactList =
                                        partnerGroup?.nodes?.map { PartnerContact.toPartnerContact(it?.partnerFragment) }
                                                ?: emptyList()
                                pagedContactsHistory.setMeta(contactType, meta)
                                cache.saveContacts(PagedContactsResponse(meta, ContactType.PARTNER, contactList))
                                val security =
                                        partnerGroup?.nodes?.map { PartnerContact.toPartnerContact(it?.partnerFragment) }
                                                ?: emptyList()
                                saveAndLoadPage(meta, security)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
                ContactType.BORROWER -> {
                    // Delegates to the loan sync with no `loading` flag, meta or page check, so
                    // each boundary callback asks for a refresh.
                    loansPuller.refresh(LoanListType.LOANS)
                }
                // Team members come with the profile, not from a paged query.
                ContactType.TEAM_MEMBER -> {}
                // Has no `hasNextPage` check and reloads all phone contacts on each call, storing
                // only the total count; its subscription is not kept in `request`, so `cancel()`
                // does not dispose it.
                ContactType.PHONE_CONTACT -> {
                    setLoading(true)
                    phoneContactsPuller.reload().subscribe({
                        pagedContactsHistory.setMeta(contactType, GraphqlMeta(it.totalItems))
                        setLoading(false)
                    }) { error ->
                        setLoading(false)
                        errorLiveData.postValue(error)
                    }
                }
                ContactType.EXTERNAL -> {
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if (lastMeta != null &&!lastMeta.hasNextPage) return
                    setLoading(true)
                    val after = lastMeta?.after ?: ""
                    // Every argument is wrapped as present, including an empty `after` on the
                    // first page; no sort order is sent.
                    val query = ExternalContactsQuery(
                            search = Optional.Present(search),
                            first = Optional.Present(PAGE_SIZE),
                            after = Optional.Present(after))
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query)).toObservable()
                            .flatMapCompletable { response ->
                                val contacts = response.data?.contacts
                                val pageInfo = contacts?.pageInfo
                                val meta = GraphqlMeta(
                                        contacts?.filteredTotal ?: 0,
                                        pageInfo?.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo?.hasNextPage ?: false,
                                        lastMeta?.page ?: 1
                                )
                                // Each edge's `node` is passed to the converter; null edges pass
                                // null through the safe call.
                                val contactList =
                                        contacts?.edges?.map { node -> ExternalContact.toExternalContact(node?.node) }
                                                ?: emptyList()
                                saveAndLoadPage(meta, contactList)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
                ContactType.PROSPECT -> {
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if (lastMeta != null && !lastMeta.hasNextPage) return
                    setLoading(true)
                    val after = lastMeta?.after ?: ""
                    val query = ProspectsQuery(PAGE_SIZE, after, Optional.Present(search), Optional.Present(order))
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query)).toObservable()
                            .flatMapCompletable { response ->
                                val prospects = response.data?.prospects
                                val pageInfo = prospects?.pageInfo
                                val meta = GraphqlMeta(
                                        prospects?.filteredTotal ?: 0,
                                        pageInfo?.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo?.hasNextPage ?: false,
                                        lastMeta?.page ?: 1
                                )
                                val contactList =
                                        prospects?.nodes?.map { ProspectContact.toProspectContact(it) } ?: emptyList()
                                saveAndLoadPage(meta, contactList)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
                ContactType.APP_USER -> {
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if (lastMeta != null && !lastMeta.hasNextPage) return
                    setLoading(true)
                    val after = lastMeta?.after ?: ""
                    // The search term is matched against the fixed fields email, name and
                    // last_name.
                    val query = AppUsersQuery(first = PAGE_SIZE, after = after, search = Optional.Present(search),
                            order = Optional.Present(order), searchFields = Optional.Present(listOf("email", "name", "last_name")),
                            servicerProfileGuid = Optional.Present(guid))
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query)).toObservable()
                            .flatMapCompletable { response ->
                                val contacts = response.data?.appUsers
                                val pageInfo = contacts?.pageInfo
                                val meta = GraphqlMeta(
                                        contacts?.filteredTotal ?: 0,
                                        pageInfo?.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo?.hasNextPage ?: false,
                                        lastMeta?.page ?: 1
                                )
                                val contactList: List<AppUserContact> =
                                        contacts?.nodes?.map { node -> AppUserContact.toAppUserContact(node) } ?: emptyList()
                                saveAndLoadPage(meta, contactList)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
                ContactType.HERMES -> {
                    val lastMeta = pagedContactsHistory.getMeta(contactType)
                    if (lastMeta != null && !lastMeta.hasNextPage) return
                    setLoading(true)
                    val after = lastMeta?.after ?: ""
                    // The owner is built only when a guid exists; `presentIfNotNull` then omits it
                    // from the query entirely when it is null.
                    val owner = if (guid != null) ContactOwner(
                            guid, SnContactOwnerType.SERVICER_PROFILE) else null
                    val orderBy = HermesContactsQueryOrdering(
                            field =HermesContactsQueryOrderableFields.FIRST_NAME,
                            direction = OrderDirection.ASC)
                    // The query asks only for CRM contacts, ordered by first name ascending.
                    val filters = HermesContactsQueryFilter(crmOnlyContacts = Optional.Present(true))
                    val query = GetHermesContactsQuery(
                            owner = Optional.presentIfNotNull(owner),
                            first = Optional.presentIfNotNull(PAGE_SIZE),
                            after = Optional.presentIfNotNull(after),
                            filters = Optional.presentIfNotNull(filters),
                            order = Optional.presentIfNotNull(orderBy))
                    // Unlike the other branches, this one uses `data!!`, so a response without
                    // data fails the stream and the error goes to `errorLiveData` instead of being
                    // saved as an empty final page.
                    request = Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(query))
                            .map { response -> response.data!!.hermesContactsQuery }
                            .flatMapCompletable { contacts ->
                                val hermesContacts = contacts.nodes
                                val pageInfo = contacts.pageInfo
                                // `filteredTotal` and `hasNextPage` are read without fallbacks
                                // here; only a null `endCursor` defaults to "".
                                val meta = GraphqlMeta(
                                        contacts.filteredTotal,
                                        pageInfo.endCursor ?: "",
                                        PAGE_SIZE,
                                        pageInfo.hasNextPage,
                                        lastMeta?.page ?: 1
                                )
                                // Null nodes are dropped before conversion, so a page can hold
                                // fewer than `PAGE_SIZE` contacts even when more exist.
                                val contactList: List<Contact> = hermesContacts?.filterNotNull()?.map { HermesContact.toHermesContact(it.hermesContactFragment) } ?: emptyList()
                                saveAndLoadPage(meta, contactList)
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ setLoading(false) }) { error ->
                                setLoading(false)
                                error.printStackTrace()
                                errorLiveData.postValue(error)
                            }
                }
            }
        }
    }

    companion object {
        /**
         * Sent as the page length in each paged query and recorded in every meta built from a
         * response.
         */
        const val PAGE_SIZE = 20
    }

   init {
        // Builds the loaders once from the filter's types; the loader set is fixed for the model's
        // lifetime, and types not listed in the filter never load.
        contactTypeLoaders = source.types.map { Pair(it, ContactTypeLoader(it)) }.toMap()
    }
}
