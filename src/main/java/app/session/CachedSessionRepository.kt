/*
 * Serves an expert list as a Maybe, taking a held group-mode list first and the network otherwise.
 * fetchWithCache concatenates the cached Maybe with a network Maybe and keeps the first element,
 * so the network source is only subscribed when the cached one completes empty. Successful network
 * replies pass through updateCache, which keeps a list only in group mode.
 */
package app.session

import app.api.ApiServices
import app.drawing.toMaybe
import app.model2.ExpertList
import app.model2.ExpertRequest
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CachedSessionRepository(private val application: GlobalApplication, private val serviceProvider: ApiServices) {
    /**
     * Written only by updateCache, on the main thread; nothing in this class clears it.
     */
    private var cachedResult: ExpertList? = null

    /**
     * Fetch a batch of experts or the cached result if available.
     */
    fun fetchWithCache(query: String?): Maybe<ExpertList> {
        val cached = cachedResult.toMaybe()
        // fetchFromNetwork runs on every call, so its connectivity and mode checks happen even
        // when the cache answers; concat only defers subscribing to the Maybe it returns.
        val network = fetchFromNetwork(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { updateCache(it) }
        return Maybe.concat(cached, network).firstElement()
    }

    /**
     * Fetch a batch of experts
     */
    private fun fetchFromNetwork(query: String?): Maybe<ExpertList> {
        if (!application.isNetworkAvailable()) {
            return Maybe.error(NotConnectedException())
        }
        if (application.componentInstance.isGroupMode) {
            return serviceProvider.service.getGroupExpertList(application.componentInstance.groupId, application.componentInstance.groupId, application.componentInstance.versionName, application.componentInstance.appId).firstElement()
        }
        // Outside group mode a null or blank query gives an empty Maybe, so the caller sees
        // completion with no list.
        return if (query.isNullOrBlank()) {
            Maybe.empty()
        } else {
            serviceProvider.service.lookupExpert(ExpertRequest(query)).firstElement()
        }
    }

    /**
     * Caches the [ExpertList] result when the user is in group mode and the list is not empty.
     */
    private fun updateCache(cached: ExpertList) {
        if (application.componentInstance.isGroupMode && !cached.experts.isEmpty()) {
            cachedResult = cached
        }
    }
}
