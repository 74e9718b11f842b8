/*
 * Produces the loan-officer profile for a code from the first source that has one: an in-memory
 * cache, a persisted copy, or the network. The network path runs three requests in parallel: an
 * activation profile over REST, servicer details over GraphQL, and the team member over GraphQL.
 * It merges them into the activation result. A fresh network result is written to the caches,
 * preferences and session feature flags, and its images are preloaded. Results are delivered on
 * the Android main thread.
 */
package app.contact

import app.api.ApiServices
import app.contacts2.ProfileCache
import app.drawing.toMaybe
import app.graphql.AdditionalInfoQuery
import app.graphql.GetTeamMemberQuery
import app.loan2.PicassoUtils
import app.loan2.RxSchedulers
import app.prefs.AppPrefs
import app.prefs.LongPref
import app.prefs.StringPref
import app.session.PermissionChecker
import app.session.SessionStorage
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.rx2.Rx2Apollo
import com.ralmetia.GlobalApplication
import com.ralmetia.core.exceptions.NotConnectedException
import contacts.Contact
import contacts.ContactId
import contacts.ContactType
import contacts.LOProfile
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Maybes
import io.reactivex.schedulers.Schedulers

open class ProfileRepository(
    private val application: GlobalApplication
    , private val prefs: AppPrefs
    , private val sessionStorage: SessionStorage
    , private val picassoUtils: PicassoUtils
    , private val serviceProvider: ApiServices
    , private val profileCache: ProfileCache
    , private val userPermissions: PermissionChecker
) {
    /**
     * Wraps the Apollo query as a Single, maps it, then exposes it as a Maybe so it can be zipped
     * in loadProfile.
     */
    private fun fetchServicerProfile(): Maybe<LOProfile> {
        return Rx2Apollo.single(serviceProvider.graphQlClient.query(AdditionalInfoQuery())).map(Function<ApolloResponse<AdditionalInfoQuery.AdditionalInfoData>, LOProfile> { toServicerProfile(it) }).toMaybe()
    }

    private fun toServicerProfile(response: ApolloResponse<AdditionalInfoQuery.AdditionalInfoData>): LOProfile {
        return LOProfile(ContactId(ContactType.SERVICER)).apply {
            termsOfUseLink = response.data?.servicerProfile?.company?.termsOfUseLink
            // Uses the first activation code's id, or an empty string when the list is null or
            // empty.
            sacID = response.data?.servicerProfile?.servicerActivationCodes?.firstOrNull()?.id ?: ""
        }
    }


    /**
     * inputCode is the caller's original argument, not the resolved code. The update timestamp is
     * therefore set only when it literally equals deviceId, and not when an empty code was
     * resolved to it.
     */
    private fun saveFetchedProfile(inputCode: String, code: String, profile: LOProfile) {
        if (inputCode == prefs.deviceId) {
            prefs.setLong(LongPref.LAST_PROFILE_UPDATE, System.currentTimeMillis())
        }
        profileCache.cacheProfile(code, profile)
        profileCache.saveProfile(code, profile)
        prefs.setString(StringPref.DEFAULT_LO_STATE, profile.state)
        sessionStorage.setFeatureFlags(profile.featureFlags)
        // Fire-and-forget: preload failures are only printed and do not affect the returned
        // profile.
        picassoUtils.preloadProperty(profile).subscribe({ onProfileSaved() }, { logError(it) })
    }

    /**
     * Retrieves the default team member
     */
    private fun fetchLoanProfile(): Maybe<LOProfile> {
        // Queries the team members of the contact currently held in session storage.
        return Rx2Apollo.single(serviceProvider.graphQlClient.query(GetTeamMemberQuery(Optional.Present(sessionStorage.getContact().guid))))
            .map(Function<ApolloResponse<GetTeamMemberQuery.Data>, LOProfile> { toLoanProfile(it) }).toMaybe()
    }

    private fun toLoanProfile(response: ApolloResponse<GetTeamMemberQuery.Data>): LOProfile {
        return LOProfile(ContactId(ContactType.SERVICER)).apply {
            val contacts: List<Contact.TeamMemberContact> =
                listOf(
                    response.data?.appUser?.teamMembers?.let {
                        Contact.TeamMemberContact.build(it)
                    } ?: Contact.TeamMemberContact(ContactId(ContactType.TEAM_MEMBER, "")))
            teamMembers = contacts
        }
    }

    /**
     * if not logged in request unauthenticated contact
     * else request authenticated contact
     */
    private fun requestActivation(code: String): Maybe<LOProfile> {
        // Checked when loadProfile builds its sources, not at subscription. An error here only
        // surfaces if the remote source is actually subscribed.
        if (!application.isNetworkAvailable()) return Maybe.error(NotConnectedException())
        // Only the unauthenticated call sends the code. The authenticated call relies on the
        // session.
        return if (!sessionStorage.isLoggedIn) {
            serviceProvider.service.getUnAuthenticatedProfile(
                code,
                appVersion = application.componentInstance.versionName,
                customAppId = application.componentInstance.clientId,
                groupId = application.componentInstance.groupId,
                appId = application.componentInstance.appId,
                activationCode = prefs.getString(StringPref.ACTIVATION_CODE).orEmpty()
            )
        } else {
            serviceProvider.service.getAuthenticatedProfile(
                appVersion = application.componentInstance.versionName,
                customAppId = application.componentInstance.clientId,
                groupId = application.componentInstance.groupId,
                appId = application.componentInstance.appId,
                activationCode = prefs.getString(StringPref.ACTIVATION_CODE)
                    .orEmpty()
            )
        }
    }

    /**
     * Loads the profile for this device's code.
     */
    open fun loadCurrentProfile(forceReload: Boolean): Maybe<LOProfile> {
        return loadProfile(prefs.deviceId, forceReload)
    }

    open fun getCachedProfile(): LOProfile? {
        return profileCache.loadProfile(prefs.deviceId)
    }

    /**
     * Concat all of our sources of profile info, use the first one that completes.
     */
    open fun loadProfile(
        inputCode: String,
        forceReload: Boolean
    ): Maybe<LOProfile> {
        // An empty code falls back to this device's id.
        val deviceId = if (inputCode.isEmpty()) prefs.deviceId else inputCode

        val cached: Maybe<LOProfile> =
            profileCache.getCachedProfile(deviceId)
                .toMaybe()

        // Emits the stored profile or completes empty. A hit is also put into the in-memory cache
        // so the cached source finds it next time.
        val local: Maybe<LOProfile> = RxSchedulers.maybeFromEmitter<LOProfile>({ emitter ->
            val contactInfo =
                profileCache.loadProfile(deviceId)
            contactInfo?.let { emitter.onSuccess(it) } ?: emitter.onComplete()
        }).doOnSuccess { cacheProfile(deviceId, it) }

        // All three requests must succeed. An error from any one fails the whole remote source.
        // The activation profile is mutated in place with the other two results.
        val remote: Maybe<LOProfile> = Maybes.zip(
            requestActivation(deviceId),
            fetchServicerProfile(),
            fetchLoanProfile()
        ) { primary, secondaryProfile, tertiaryProfile ->
            // Merge the servicer and team member attributes into the activation profile
            primary.also {
                it.termsOfUseLink = secondaryProfile.termsOfUseLink
                it.sacID = secondaryProfile.sacID
                it.teamMembers = tertiaryProfile.teamMembers
            }
        }
        // Saving runs after the fetch, on the io thread.
        val remoteThenCache = remote.subscribeOn(Schedulers.io())
            .doOnSuccess { saveFetchedProfile(inputCode, deviceId, it) }

        // forceReload skips both caches. Otherwise concat subscribes to the sources one at a time,
        // and firstElement stops at the first emission. For example, with an empty cache and a
        // stored profile, local emits and the network is never called.
        val sources: Maybe<LOProfile> =
            if (forceReload) remoteThenCache else Maybe.concat(
                cached,
                local,
                remoteThenCache
            )
                .firstElement()

        return sources.observeOn(AndroidSchedulers.mainThread())
    }

    private fun cacheProfile(
        deviceId: String,
        loProfile: LOProfile
    ) {
        profileCache.cacheProfile(deviceId, loProfile)
    }


    private fun onProfileSaved() {
    }

    /**
     * Only prints the stack trace. The error is not rethrown.
     */
    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
