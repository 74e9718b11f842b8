/*
 * Serves contacts to screens in two ways. Paged lists are read from the local cache, and each one
 * is tied to the single ContactListViewModel kept for its ContactFilter, which acts as the paging
 * boundary callback. Single-contact lookups read the cache first; otherwise they fetch from the
 * server by contact type and write the result into the cache. The pagers map is the only mutable
 * state, and every access to it holds the repository's monitor. Lookups run on the io scheduler
 * and deliver on the Android main thread.
 */
package app.contacts2

import androidx.lifecycle.LiveData
import app.api.ApiServices
import app.contact.ProfileRepository
import app.contacts.profile.ContactFilter
import app.graphql.AppUserQuery
import app.graphql.ExternalContactQuery
import app.graphql.GetPartnerQuery
import app.graphql.GetTeamMemberQuery
import app.graphql.HermesContactQuery
import app.loans.LoanSyncManager
import app.logging.AnalyticsTracker
import app.session.PermissionChecker as Permissions
import app.session.SessionStorage
import com.apollographql.apollo3.api.ApolloResponse as Response
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import contacts.Contact
import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactType
import contacts.PagedContactsResult
import contacts2.PhoneContactsPuller
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.apollographql.apollo3.api.Optional
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import loan.graphql.ContactFragment
import app.contacts2.ContactsCache as ContactsRepository

class ContactRepository(
    private val app: GlobalApplication,
    private val snServiceProvider: ApiServices,
    private val cache: ContactsRepository,
    private val pagedContactsHistory: ContactsMetaStore,
    private val loansPuller: LoanSyncManager,
    private val phoneContactsPuller: PhoneContactsPuller,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private val sessionStorage: SessionStorage,
    private val userPermissions: Permissions,
) {
    /**
     * Holds one pager per filter, kept for the repository's lifetime once it is created; the map
     * is read and written only inside synchronized(this).
     */
    private val pagers = mutableMapOf<ContactFilter, ContactListViewModel>()

    // Reuses the pager of this source, updating its settings, or creates and stores a new one
    private fun getOrCreatePager(source: ContactFilter, servicerGuid: String, getCobrandOnly: Boolean): ContactListViewModel = synchronized(this) {
        // Entering the monitor already held by the outer synchronized does not block, because JVM
        // monitors are reentrant.
        synchronized(this) {
            pagers[source]?.also {
                // Both branches set getCobrandOnly, but servicerGuid is assigned only when it
                // differs, e.g. from "a" to "b"; an equal guid never reaches the pager's setter.
                if (it.servicerGuid != servicerGuid) {
                    it.getCobrandOnly = getCobrandOnly
                    it.servicerGuid = servicerGuid
                } else {
                    it.getCobrandOnly = getCobrandOnly
                }
            } ?: ContactListViewModel(
                source,
                snServiceProvider,
                cache,
                phoneContactsPuller,
                pagedContactsHistory,
                loansPuller,
                profileProvider,
                logUtils,
                userPermissions,
                "",
                servicerGuid = servicerGuid,
                getCobrandOnly = getCobrandOnly
            ).also { pagers[source] = it }
        }
    }

    /**
     * Wraps a cache DataSource factory in a LiveData of PagedList and pairs it with the error and
     * loading LiveData of the filter's pager. The screen thus sees the cached rows and the state
     * of the pager's network loads together.
     */
    private fun buildPagedContacts(
        pagingFactory: DataSource.Factory<Int, Contact>,
        source: ContactFilter,
        servicerGuid: String,
        getCobrandOnly: Boolean,
    ): PagedContactsResult {
        val pager = getOrCreatePager(source, servicerGuid, getCobrandOnly)

        val errors: LiveData<Throwable> = pager.getErrors()

        // Loads pages of 20 rows with no placeholders. A prefetch distance of 2 asks for the next
        // page once reading comes within 2 rows of the loaded end, e.g. at row 18 of the first 20.
        val config = PagedList.Config.Builder()
            .setPrefetchDistance(2)
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
        val pagedContacts = LivePagedListBuilder(pagingFactory, config)
            .setBoundaryCallback(pager) // The boundary callback will begin it's async call to fetch more data
            .build()

        return PagedContactsResult(
            source,
            pagedContacts,
            errors,
            pager.getLoading()
        )
    }

    /**
     * Searches the cache across every type of the filter, e.g. " 555 12 34" becomes "5551234".
     * Before the paged result is built, the filter's pager is reused or created with the given
     * servicer guid and cobrand flag.
     */
    fun searchContacts(source: ContactFilter, query: String, servicerGuid: String, getCobrandOnly: Boolean): PagedContactsResult {
        // Drops every whitespace character before searching the cache; a query
        // made only of such characters becomes empty.
        val sb = StringBuilder()
        for (i in 0 until query.length) {
            val c = query[i]
            if (!c.isWhitespace()) {
                sb.append(c)
            }
        }
        return buildPagedContacts(cache.searchContacts(sb.toString(), source.types), source, servicerGuid, getCobrandOnly)
    }

    /**
     * Only updates a pager that already exists; when the filter has no pager, nothing happens and
     * none is created.
     */
    fun setServicerGuid(source: ContactFilter, servicerGuid: String) {
        synchronized(this) {
            if (pagers[source]?.servicerGuid != servicerGuid) pagers[source]?.servicerGuid = servicerGuid
        }
    }

    /**
     * Forwards the query to each pager created so far; filters that have no pager yet do not
     * receive it.
     */
    fun setSearchQuery(search: String) = synchronized(this) {
        for (entry in pagers) {
            entry.value.searchContacts(search)
        }
    }

    /**
     * The cache entry is removed only after the server delete completes. If the server call fails,
     * its error ends the Completable and the cache is left as it was. The server is given the
     * guid, while the cache is given the whole ContactId.
     */
    fun deleteContact(contactID: ContactId): Completable {
        return snServiceProvider.service.deleteContactPartner(contactID.guid)
            .andThen(cache.deleteContact(contactID))
    }

    // Contacts caching
    private fun persistSourceContacts(source: ContactFilter, repository: ContactRepository, emitter: CompletableEmitter) {
        // Clears the stored paging meta of each type in the filter, then hands the same types to
        // the cache. An exception thrown here reaches the subscriber as onError, because
        // Completable.create catches it.
        source.types.forEach { type -> repository.pagedContactsHistory.clearMeta(type) }
        repository.cache.updateTypes(source.types)
        emitter.onComplete()
    }

    /**
     * Nothing runs until subscription; the work then runs on the io scheduler.
     */
    fun cacheSource(source: ContactFilter) = Completable.create { persistSourceContacts(source, this@ContactRepository, it) }
        .subscribeOn(Schedulers.io())

    /**
     * Accepts every contact, so the filter in loadRequestedContact passes items through unchanged;
     * AcceptAllContactFilterRefresh does the same for getContact.
     */
    private object AcceptAllContactFilter : Predicate<Contact> {
        override fun test(t: Contact): Boolean = true
    }

    private object AcceptAllContactFilterRefresh : Predicate<Contact> {
        override fun test(t: Contact): Boolean = true
    }

    private fun mapTeamMemberResponse(teamMembers: GetTeamMemberQuery.TeamMembers): Contact.TeamMemberContact {
        return Contact.TeamMemberContact.build(teamMembers)
    }

    private fun mapPartnerResponse(response: Response<GetPartnerQuery.Data>): Contact.PartnerContact {
        return Contact.PartnerContact.toPartnerContact.invoke(response.data?.partner?.partnerFragment)
    }

    private fun mapAppUserResponse(response: Response<AppUserQuery.AppUserData>): Contact.AppUserContact {
        return Contact.AppUserContact.factory.converter.invoke(response.data?.appUser?.loanAppUserFragment)
    }

    /**
     * Uses only the first edge's node and ignores any further results; an empty or missing list
     * hands null to the mapper.
     */
    private fun extractExternalContact(response: Response<ExternalContactQuery.ExternalContactData>): Contact.ExternalContact {
        return Contact.ExternalContact.Companion.ExternalUserDtoMapper.invoke(
            response.data?.contacts?.edges?.firstOrNull()?.node
        )
    }

    /**
     * Yields null when the response lacks the data or the fragment. RxJava's map does not accept
     * null, so the HERMES chain then ends with an error instead of completing empty.
     */
    private fun extractHermesResponse(response: Response<HermesContactQuery.Data>): ContactFragment? {
        return response.data?.hermesContactQuery?.hermesContactFragment
    }

    private fun mapHermesContact(fragment: ContactFragment): Contact.HermesContact {
        return Contact.HermesContact.toHermesContact.invoke(fragment)
    }

    /**
     * Has the same null case as extractHermesResponse, here for the TEAM_MEMBER chain.
     */
    private fun extractTeamMemberResponse(response: Response<GetTeamMemberQuery.Data>): GetTeamMemberQuery.TeamMembers? {
        return response.data?.appUser?.teamMembers
    }

    /**
     * Makes one server request per type and keeps only its first element, while phone contacts,
     * borrowers and prospects complete empty without any request. Servicers go through the REST
     * service by guid, and partners are queried by id rather than guid. Team members ignore the
     * given id and are queried with the guid of the session's own contact.
     */
    private fun fetchContactFromServer(contactID: ContactId): Maybe<out Contact> = when (contactID.contactType) {
        ContactType.PHONE_CONTACT -> Maybe.empty()

        ContactType.BORROWER -> Maybe.empty()

        ContactType.PROSPECT -> Maybe.empty()
        ContactType.SERVICER -> snServiceProvider.service.getServicerContact(contactID.guid).firstElement()
        ContactType.PARTNER -> Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(GetPartnerQuery(contactID.id)))
            .firstElement()
            .map(::mapPartnerResponse)

        ContactType.APP_USER -> Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(AppUserQuery(contactID.guid)))
            .firstElement()
            .map(::mapAppUserResponse)

        ContactType.EXTERNAL -> Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(ExternalContactQuery(contactID.guid)))
            .firstElement()
            .map(::extractExternalContact)

        ContactType.HERMES -> Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(HermesContactQuery(contactID.guid)))
            .firstElement()
            .map(::extractHermesResponse)
            .map(::mapHermesContact)

        ContactType.TEAM_MEMBER -> Rx2Apollo.flowable(snServiceProvider.graphQlClient.query(GetTeamMemberQuery(Optional.Present(sessionStorage.getContact().guid))))
            .firstElement()
            .map(::extractTeamMemberResponse)
            .map(::mapTeamMemberResponse)
    }

    /**
     * A blank guid yields no contact. Otherwise concat tries the cache, then the server result
     * once CacheInsertMapper has written it; firstElement takes the first contact and cancels, so
     * the server is asked only when the cache step gives nothing. E.g. with forceReload and the
     * network up, the filter drops the id, so the cache is skipped and the server contact is
     * cached and returned; with forceReload while offline, the cache is read as usual.
     */
    private fun loadRequestedContact(repository: ContactRepository, forceReload: Boolean, contactId: ContactId): ObservableSource<Contact> {
        val cached =
            if (contactId.guid.isBlank()) {
                Maybe.empty<Contact>()
            } else {
                Maybe.concat(
                    Maybe.just(contactId)
                        .filter(ForceReloadFilter(forceReload, repository))
                        .flatMap { cid -> repository.cache.getContactsById(cid) },
                    repository.fetchContactFromServer(contactId).flatMap(CacheInsertMapper(repository))
                )
                    .filter(AcceptAllContactFilter).cast(Contact::class.java)
                    .firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

        // As an Observable, a missing contact emits nothing, so getContacts simply leaves it out
        // of its list.
        return cached.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * flatMap merges the lookups as they finish, so the list order can differ from requestList.
     * Contacts that are not found are absent, one failed lookup fails the whole Single, and an
     * empty request list gives an empty list.
     */
    fun getContacts(requestList: MutableList<ContactId>, forceReload: Boolean): Single<List<Contact>> =
        Observable
            .fromIterable(requestList)
            .flatMap { loadRequestedContact(this, forceReload, it) }
            .toList()

    private fun insertPartnerInCache(repository: ContactRepository, partner: Contact.PartnerContact): MaybeSource<out Contact.PartnerContact> =
        repository.cache.createContact(partner)

    /**
     * Sends the partner to the server, caches the partner the server returns and emits that cached
     * result. If the server emits nothing, nothing is cached and the Maybe completes empty.
     */
    fun createPartnerContact(partner: Contact.PartnerContact): Maybe<Contact.PartnerContact> {
        return snServiceProvider.service.updatePartnerContact(partner).firstElement()
            .flatMap { p -> insertPartnerInCache(this, p) }
    }

    /**
     * Same cache-then-server order as loadRequestedContact.
     */
    fun getContact(contactID: ContactId, forceReload: Boolean): Maybe<ContactInfo> {
        val cached =
            if (contactID.guid.isBlank()) {
                Maybe.empty<Contact>()
            } else {
                Maybe.concat(
                    Maybe.just(contactID)
                        .filter(ForceReloadFilter(forceReload, this))
                        .flatMap { cid -> cache.getContactsById(cid) },
                    fetchContactFromServer(contactID).flatMap(CacheInsertMapper(this))
                )
                    .filter(AcceptAllContactFilterRefresh).cast(Contact::class.java)
                    .firstElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }

        // A found contact that is not a ContactInfo ends this Maybe with a ClassCastException; a
        // blank guid or no match completes it empty.
        return cached
            .cast(ContactInfo::class.java)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Any kind of contact, cache first as [getContact] (prospects and clients too, which are no
     * ContactInfo), for callers that expect one kind of contact; a contact of another kind ends the
     * Maybe with a ClassCastException when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fetchContactById(contactID: ContactId, forceReload: Boolean = false): Maybe<T> =
        Observable.wrap(loadRequestedContact(this, forceReload, contactID)).firstElement().map { it as T }

    /**
     * Passes forceRefresh to updateCobrandOnly of the filter's existing pager; without a pager the
     * call does nothing.
     */
    fun updateSyncState(contactSource: ContactFilter, forceRefresh: Boolean) {
        synchronized(this) {
            pagers[contactSource]?.updateCobrandOnly(forceRefresh)
        }
    }

    /**
     * Used by ForceReloadFilter for its network check, and together with the cache accessor below
     * by CacheInsertMapper.
     */
    fun getContactsRepositoryApp(): GlobalApplication = app

    fun getContactsRepositoryCache(): ContactsRepository = cache
}
