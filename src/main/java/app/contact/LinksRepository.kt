/*
 * Fetches contact link data and keeps it in three tiers: a five-entry in-memory LRU, the linksDb
 * database, and the remote service. loadLinks chooses a tier by the force flag, a per-request
 * timestamp stored in prefs and network state. Every remote result is written to the database and
 * then to memory before it is emitted. The write-style calls (getLinksForContact, requestLinks)
 * send a request, then store the reply through the same save-then-cache path. The public readers
 * turn an empty result into an empty list.
 */
package app.contact

import android.util.LruCache
import app.api.ApiServices
import app.drawing.toMaybe as maybe
import app.prefs.AppPrefs
import app.prefs.PrefixGroup
import app.prefs.StringPref
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import contacts.Contact
import contacts.ContactId
import contacts.DeleteLinksRequest
import contacts.GetLinksRequest
import contacts.Link
import contacts.LinkQuery
import contacts.LinkType
import contacts.LinksResponse
import contacts.UpdateLinksRequest
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LinksRepository(
    private val prefs: AppPrefs,
    private val linksDb: LinksRepository2,
    private val serviceProvider: ApiServices,
    private val sessionStorage: SessionStorage,
    private val app: GlobalApplication,
) {

    companion object {}

    /**
     * Keyed by LinkQuery, so hits depend on the request's equals and hashCode.
     */
    private val linkCache = LinkMemoryCache()

    private class LinkMemoryCache {

        private val lruCache = LinkLruCache()

        // Every entry weighs 1 against a maximum of 5, so a sixth distinct query evicts the least
        // recently used one.
        class LinkLruCache : LruCache<LinkQuery, LinksResponse>(5) {

            override fun sizeOf(key: LinkQuery, value: LinksResponse): Int {
                return 1
            }

        }

        fun clear() {
            lruCache.evictAll()
        }

        fun get(key: LinkQuery): LinksResponse? {
            return lruCache.get(key)
        }

        fun put(key: LinkQuery, o: LinksResponse) {
            lruCache.put(key, o)
        }

    }

    /**
     * Stores the response in memory and re-emits it, so it can sit in a flatMap chain.
     */
    private fun cache(request: LinkQuery, response: LinksResponse): Maybe<LinksResponse> {
        linkCache.put(request, response)
        return maybe(response)
    }

    /**
     * Sends an UpdateLinksRequest through createLinks, saves the reply to the database and memory,
     * then returns its links; if any stage completes empty, the caller gets an empty list.
     */
    fun getLinksForContact(links: List<Link>, contactID: ContactId): Single<List<Link>> {
        val request = UpdateLinksRequest(links, contactID)
        return serviceProvider.service.createLinks(request)
            .flatMap {
                saveBatch(request, it)
            }
            .flatMap {
                cacheBatch(request, it)
            }
            .map {
                extractLinks(it)
            }
            .toSingle(emptyList())
    }

    /**
     * The database clear runs fire-and-forget with errors swallowed, so callers cannot wait on it
     * or see its failure.
     */
    fun clearCache() {
        linkCache.clear()
        linksDb.clear().onErrorComplete().subscribe()
    }

    /**
     * Sends a DeleteLinksRequest built with the given ids and false, then stores the reply in the
     * database and the memory cache under that request.
     */
    fun requestLinks(contactID: ContactId, linkIds: List<String>): Maybe<LinksResponse> {
        val request = DeleteLinksRequest(linkIds, contactID, false)
        return serviceProvider.service.deleteLinks(request)
            .flatMap {
                saveIdsResponse(request, it)
            }
            .flatMap {
                cacheIdsResponse(request, it)
            }
    }

    /**
     * A null contactID falls back to the session contact; an empty result becomes an empty list of
     * link types.
     */
    fun getLinks(forceReload: Boolean, contactID: ContactId? = null): Single<List<LinkType>> {
        return getLinksResponse(forceReload, contactID ?: sessionStorage.getContact()).map {
            extractContacts(it)
        }.toSingle(emptyList())
    }

    /**
     * Always returns a Maybe observed on the main thread; the remote call itself is subscribed on
     * the io scheduler.
     */
    fun loadLinks(request: LinkQuery, forceReload: Boolean): Maybe<LinksResponse> {
        // A request with no contactId sends empty type and guid strings to the service.
        val ctype = request.contactId?.contactType?.key ?: ""
        val guid = request.contactId?.guid ?: ""
        // Memory stage: skipped whenever a reload is forced.
        val cache = maybe(request)
            .filter { request ->
                isCacheAllowed(forceReload, request)
            }
            .flatMap { request ->
                readCachedResponse(request)
            }
        // Database stage: also skipped on a forced reload. A stored response with no items is
        // dropped, so the chain falls through to the server; a non-empty one is copied into
        // memory.
        val local = maybe(request)
            .filter { request ->
                isRemoteAllowed(forceReload, request)
            }
            .flatMap {
                loadFromCache(it)
            }
            .filter { it.hasAnyItems() }
            .flatMap { response ->
                cacheMaybeResponse(request, response)
            }

        // Built eagerly, but getLinks only contacts the server when this Maybe is subscribed. On
        // success the reply is saved, cached and timestamped.
        val remote =
            serviceProvider.service.getLinks(
                ctype,
                guid,
                !request.isMerged,
                prefs.getString(StringPref.ACTIVATION_CODE) ?: ""
            )
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    saveToDb(request, response)
                }
                .flatMap { response ->
                    cacheRemoteResponse(request, response)
                }
                .doOnSuccess { response ->
                    recordUpdateTime(request, response)
                }

        // A missing timestamp counts as 0, so a request never fetched before is always treated as
        // stale.
        val lastUpdate = prefs.getPrefixedString(
            PrefixGroup.LAST_LINKS_UPDATE,
            request.hashCode().toString()
        )?.toLong() ?: 0L

        // The window is 24 × 3600 × 1000 = 86,400,000 ms; a timestamp older than one day marks the
        // data as stale.
        val lastUpdateExpired = lastUpdate < System.currentTimeMillis() - (24 * 3600 * 1000)

        // Go straight to the server only when online and a reload is forced or the data is stale;
        // otherwise take the first of memory cache, database and server.
        val firstSourceIsRemote =
            (forceReload || lastUpdateExpired) && app.isNetworkAvailable()

        // Offline with forceReload true, firstSourceIsRemote is false, but the memory and database
        // stages are both filtered out, so the concat still ends at the server. Offline with stale
        // data and no force, cached data is used first.
        var firstSource =
            if (firstSourceIsRemote)
                remote
            else
                Maybe.concat(
                    cache,
                    local,
                    remote
                ).firstElement()

        return firstSource.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Wraps the contact, or the session contact when contactID is null, in a GetLinksRequest and
     * delegates to loadLinks.
     */
    fun getLinksResponse(
        forceReload: Boolean,
        contactID: ContactId? = null
    ): Maybe<LinksResponse> {
        val request = GetLinksRequest(
            contactID ?: sessionStorage.getContact()
        )
        return loadLinks(request, forceReload)
    }

    fun getLinksForAbstractContact(
        links: List<Link>,
        abstractContact: Contact
    ): Single<List<Link>> {
        return getLinksForContact(links, abstractContact.contactId)
    }

    private fun saveBatch(
        request: UpdateLinksRequest,
        it: LinksResponse
    ): Maybe<LinksResponse> {
        return linksDb.saveLinks(request, it)
    }

    private fun cacheBatch(
        request: UpdateLinksRequest,
        it: LinksResponse
    ): Maybe<LinksResponse> {
        return cache(request, it)
    }

    private fun extractLinks(response: LinksResponse) = response.links

    private fun extractContacts(response: LinksResponse) = response.linkTypes

    private fun saveIdsResponse(
        request: DeleteLinksRequest,
        it: LinksResponse
    ): Maybe<LinksResponse> {
        return linksDb.saveLinks(request, it)
    }

    private fun cacheIdsResponse(
        request: DeleteLinksRequest,
        it: LinksResponse
    ): Maybe<LinksResponse> {
        return cache(request, it)
    }

    private fun saveToDb(
        request: LinkQuery,
        response: LinksResponse
    ): Maybe<LinksResponse> {
        return linksDb.saveLinks(request, response)
    }

    private fun cacheRemoteResponse(
        request: LinkQuery,
        response: LinksResponse
    ): Maybe<LinksResponse> {
        return cache(request, response)
    }

    private fun cacheMaybeResponse(
        request: LinkQuery,
        response: LinksResponse
    ): Maybe<LinksResponse> {
        return cache(request, response)
    }

    /**
     * Keyed by request.hashCode(), the same key loadLinks reads, so only successful remote fetches
     * reset the one-day window.
     */
    private fun recordUpdateTime(
        request: LinkQuery,
        response: LinksResponse
    ) {
        prefs.setPrefixedString(
            PrefixGroup.LAST_LINKS_UPDATE,
            request.hashCode().toString(),
            System.currentTimeMillis().toString()
        )
    }

    /**
     * Despite its name, this gates the database stage; it passes only when no reload is forced.
     */
    private fun isRemoteAllowed(
        forceReload: Boolean,
        request: LinkQuery
    ): Boolean {
        return !forceReload
    }

    private fun isCacheAllowed(forceReload: Boolean, request: LinkQuery) = !forceReload

    private fun loadFromCache(
        request: LinkQuery
    ): Maybe<LinksResponse> {
        return linksDb.findLinks(request)
    }

    /**
     * Lookup in the in-memory LRU only, so it does not touch the database.
     */
    private fun readCachedResponse(
        request: LinkQuery
    ): Maybe<LinksResponse> {
        return maybe(linkCache.get(request))
    }

}
