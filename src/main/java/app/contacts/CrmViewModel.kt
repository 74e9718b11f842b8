/*
 * Tracks the CRM sync status shown to the user and starts a partner sync, choosing between two
 * backends by the "hermes_enabled" permission. With the permission, work goes through the GraphQL
 * client of snServiceProvider; without it, through the REST service with RxJava. Both paths of
 * pollCrmSyncStatus write into the same crmStatus, and failures end in syncError, which sets the
 * error status and logs. sessionStorage is filled by the injection in init before any method here
 * reads it.
 */
package app.contacts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.graphql.HermesSyncRequestMutation as HermesSyncRequestQuery
import app.graphql.HermesSyncStatusQuery
import logging.Logger
import com.apollographql.apollo3.rx2.rxSingle as asSingle
import app.session.SessionStorage
import app.hermes.SnContactOwnerType as ProfileType
import app.drawing.tryLaunch as launchCatching
import app.drawing.updateValue
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.ContactType
import contacts.CrmType
import contacts.SyncStatus as SyncStatus2
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

class CrmViewModel(app: Application) : SNBaseViewModel(app) {
    @Inject
    lateinit var sessionStorage: SessionStorage
    /**
     * Only this class writes the status; outside code observes it through the read-only
     * crmStatusLiveData.
     */
    private val crmStatus = MutableLiveData<SyncStatus2>()

    val crmStatusLiveData: LiveData<SyncStatus2> get() = crmStatus

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Convenience function for handling errors that might contain http error
     * responses with crm sync status json strings
     */
    private fun handleSurefireSyncError(error: Throwable) {
        // handled is true only when the error is an HttpException whose error body is present,
        // parses as JSON and is accepted by SyncStatus2.fromJson; a null anywhere in the chain
        // falls to false. For example, a body of plain text makes JSONObject throw, runCatching
        // fails, and syncError runs.
        val handled = (error as? HttpException)
                ?.response()
                ?.errorBody()
                ?.string()
                ?.let { json ->
                    runCatching { crmStatus.updateValue(SyncStatus2.fromJson(JSONObject(json))) }.isSuccess
                } ?: false

        if (!handled) {
            syncError(error)
        }
    }

    /**
     * The null default lets a caller report a missing response that came without an exception, as
     * the GraphQL path does.
     */
    private fun syncError(t: Throwable? = null) {
        crmStatus.updateValue(SyncStatus2.error)
        Logger.error(t)
    }

    /**
     * Nothing runs until the caller subscribes; the result type is Maybe<out Any> because the
     * GraphQL branch emits mutation data while the REST branch emits the first item of
     * syncContacts.
     */
    fun loadCurrentPartner(): Maybe<out Any> {
        val useHermes = userPermissions.hasPermission("hermes_enabled")
        return if (useHermes) {
            val user = sessionStorage.getContact()
            if (user.contactType == ContactType.SERVICER) {
                snServiceProvider.graphQlClient
                        .mutation(HermesSyncRequestQuery(user.id, ProfileType.SERVICER_PROFILE))
                        .asSingle()
                        .toMaybe()
            } else {
                // Only servicer contacts get a sync request on this path; for everyone else the
                // Maybe completes without a value.
                Maybe.empty()
            }
        } else {
            // firstElement completes empty if the stream ends without emitting.
            snServiceProvider.service
                    .syncContacts().firstElement()
        }
    }

    fun pollCrmSyncStatus() {
        if (userPermissions.hasPermission("hermes_enabled")) {
            // Nothing is polled when no CRM integration is stored. A stored name that is not a
            // CrmType constant sets the error status.
            sessionStorage.getString("crm_integration")
                    ?.let { name -> runCatching { CrmType.valueOf(name) }.onFailure { e -> syncError(e) }.getOrNull() }
                    ?.let { crm ->
                        launchCatching(Dispatchers.IO, {
                            val data = snServiceProvider.graphQlClient
                                    .query(HermesSyncStatusQuery())
                                    .execute()
                                    .data
                            // The let result is compared with null, so a missing data, query or
                            // fragment makes handled false and sets the error status.
                            val handled = data?.hermesSyncRequestQuery?.hermesSyncFragment
                                    ?.let { crmStatus.updateValue(SyncStatus2.fromHermes(it, crm)) } != null
                            if (!handled) {
                                syncError()
                            }
                        }, ::syncError)
                    }
        } else {
            // The request runs on the IO scheduler and results arrive on the main thread; errors
            // first try to read a status from the HTTP error body.
            val disposable = snServiceProvider.service.getContacts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ crmStatus.updateValue(it) }, ::handleSurefireSyncError)
            addDisposable(disposable)
        }
    }
}
