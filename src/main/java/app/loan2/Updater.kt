/*
 * Refreshes the user's cached data by chaining Rx Completables over a set of repositories. update
 * first refreshes the session and then subscribes to the other refreshes together through
 * Completable.merge. Some of those refreshes run only for servicers or app users, as decided by
 * the permission checker. A Bundle of flags, shared by every call on this instance, lets the
 * builder-style methods skip the session or profile refresh on later updates. refreshHomeScreen
 * clears both skip flags, awaits update plus a second merged round on the IO dispatcher, and then
 * returns a profile load.
 */
package app.loan2

import android.os.Bundle
import app.contact.LinksRepository
import app.contact.ProfileRepository
import app.di.scanner.RecommendationRepository
import app.loans.LoanAppsRepository
import logging.Logger
import app.logging.AnalyticsTracker
import app.nav.SettingsSync
import app.prefs.AppPrefs
import app.push.MessageUtils
import app.strings.CustomStrings
import app.session.PermissionChecker
import app.session.SessionUtils
import contacts.LOProfile
import contacts.LinksResponse
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await as awaitCompletion
import kotlinx.coroutines.rx2.rxCompletable as completableFrom

class Updater constructor(
    private val profileProvider : ProfileRepository,
    private val userPermissions: PermissionChecker,
    private val logUtils: AnalyticsTracker,
    private val loanUtils: LoanLetterRepository,
    private val loanAppsRepository: LoanAppsRepository,
    private val countyDatabase : LoanLimitRepository,
    private val linkUtils: LinksRepository,
    private val docRecommendationProvider: RecommendationRepository,
    private val customResources: CustomStrings,
    private val messageUtils: MessageUtils,
    private val assignmentProvider: AssignmentProvider,
    private val featureUtils : SettingsSync,
    private val prefs : AppPrefs
) {

    companion object

    /**
     * Flags persist on this instance: once one is set, every later update honors it until another
     * builder call changes it.
     */
    private val refreshOptions = Bundle()

    private fun updateMultiLoanLoanApps() : Completable {
        // Runs only for app users who lack the loan_context permission; everyone else completes at
        // once.
        return if (userPermissions.isAppUser() && !userPermissions.hasPermission("loan_context")) {
            completableFrom { loanAppsRepository.getMultiLoanApps() }
        } else {
            Completable.complete()
        }
    }

    private fun refreshProfile() : Completable {
        // Absent flags read as false, so the profile is refreshed unless exclude_profile_refresh
        // has been set to true.
        return if (refreshOptions.getBoolean("exclude_profile_refresh", false)) {
            Completable.complete();
        } else {
            profileProvider.loadCurrentProfile(true).toSingle().ignoreElement()
        }
    }

    private fun refreshSession(sessionUtils : SessionUtils?): Completable {
        // Needs both a non-null session helper and no exclude_session_refresh flag; otherwise it
        // completes at once.
        if (sessionUtils != null && !refreshOptions.getBoolean("exclude_session_refresh", false)) {
            Logger.instance.log("REFRESHING SESSION")
            return sessionUtils.refreshSession(true).ignoreElement()
        } else {
            return Completable.complete()
        }
    }

    private fun refreshAssignments() : Completable {
        // Servicers also need the user_has_disclosures permission.
        if (userPermissions.isServicer() && userPermissions.hasPermission("user_has_disclosures")) {
            return assignmentProvider.getAssignments(true).ignoreElement()
        }
        return Completable.complete()
    }

    private fun refreshLinks() : Completable {
        // The links response is dropped, so only the fetch's success or failure reaches the
        // caller.
        return linkUtils.getLinksResponse(true).flatMapCompletable(::ignoreLinkResponse)
    }

    fun update(sessionUtils: SessionUtils? = null) : Completable {
        // andThen subscribes to the merge only after the session refresh completes.
        // Completable.merge fails on the first error and disposes the rest. listOfNotNull drops
        // the feature-config entry for non-servicers.
        return (refreshSession(sessionUtils))
            .andThen(Completable.merge(
                    listOfNotNull(
                        refreshCustomResources(),
                        fetchMetaData(),
                        refreshProfile(),
                        updateCounties(),
                        refreshLinks(),
                        refreshAssignments(),
                        refreshFeatureToggles(),
                        if (userPermissions.isServicer()) refreshFeatureConfig() else null,
                        updateMultiLoanLoanApps()
                    )
                )
            )
    }

    private fun runMetaDataFetch() {
            messageUtils.fetchUnseenStatus()
    }

    private fun refreshFeatureConfig() = featureUtils.loadPricing()

    private fun updateCounties() : Completable {
        // The outcome of the county refresh is handled by the callbacks below, which log
        // completion or record the error. A county failure therefore does not fail the returned
        // Completable.
        return RxSchedulers.completableFromAction {
                countyDatabase.refreshCounties().subscribe(
                        {
                            Logger.instance.log("UPDATE_LOG UPDATING COUNTIES COMPLETE")
                        },
                        { e ->
                            e.printStackTrace()
                            logUtils.recordError(e)
                        }
                )
        }
    }

    private fun refreshCustomResources(): Completable {
        return customResources.fetchCustomStrings()
    }

    private fun refreshFeatureToggles(): Completable {
        return featureUtils.loadSettings()
    }

    private fun ignoreLinkResponse(response: LinksResponse) : CompletableSource {
        return Completable.complete()
    }

    private fun fetchMetaData(): Completable {
        // fetchUnseenStatus runs each time this Completable is subscribed, and its result is
        // discarded.
        return Completable.fromAction { runMetaDataFetch() }
    }

    /**
     * Returns this so the call can be chained before update.
     */
    fun withoutSessionRefresh(): Updater {
        refreshOptions.putBoolean("exclude_session_refresh", true)
        return this
    }

    fun withProfileRefresh(): Updater {
        refreshOptions.putBoolean("exclude_profile_refresh", false)
         return this
    }

    fun withSessionRefresh(): Updater {
        refreshOptions.putBoolean("exclude_session_refresh", false)
        return this
    }

    suspend fun refreshHomeScreen(sessionUtils: SessionUtils?): Maybe<LOProfile>? {
        // awaitCompletion suspends until both rounds finish. If either round fails it throws, and
        // the profile load below is never reached.
        return withContext(Dispatchers.IO) {
            // Both calls clear skip flags, so an earlier withoutSessionRefresh no longer applies,
            // either here or in later updates.
            withProfileRefresh()
            withSessionRefresh()
                // The second merge repeats a subset of the refreshes that update already runs, so
                // those run twice per home-screen refresh.
                update(sessionUtils)
                .andThen(
                    Completable.merge(
                        listOfNotNull(refreshCustomResources(),
                            fetchMetaData(),
                            refreshProfile(),
                            updateCounties(),
                            refreshLinks(),
                            refreshFeatureToggles())
                    )
                ).awaitCompletion();
            // The Maybe from this profile load is the value of withContext, and so the value this
            // function returns.
            profileProvider.loadCurrentProfile(true);
        }
    }
}
