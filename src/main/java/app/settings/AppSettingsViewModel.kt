/*
 * Backs a partner profile settings screen. Each public action sends one GraphQL query or mutation
 * on the IO dispatcher through tryLaunch and publishes the mapped response into profileData, which
 * later actions read back. Profile loads and text edits toggle loadingFlag around the request,
 * while photo uploads report through uiState instead. Chat opt-in also starts or stops the chat
 * service and persists the choice before exposing it in chatOptInState. Failures from the request
 * itself go to handleError.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat2.ChannelSummaryCache
import app.drawing.LiveDataUtils
import app.drawing.tryLaunch
import app.graphql.EnableChatMutation
import app.graphql.GetDefaultPartnerQuery
import app.graphql.SyncPartnerProfilesMutation
import app.graphql.UpdatePartnerMutation
import app.graphql.UpdatePartnerPhotosMutation
import app.mapper.toChannelItem
import app.mapper.toPlaylistItem
import app.mapper.toShortItem
import app.mapper.toVideoItem
import app.model2.ImageUploadScreenState
import app.model2.PartnerProfile
import app.session.SessionUtils
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class AppSettingsViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Injection runs during construction, so the lateinit services below are set before any action
     * can use them.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Set to true before each profile request and back to false on both the success and the
     * failure branch.
     */
    private val loadingFlag = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingFlag

    @Inject
    lateinit var sessionUtils: SessionUtils

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    /**
     * Written only after chatOptIn has tried to save the enabled flag the server returned.
     */
    val chatOptInState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the profile currently shown. updatePhotos needs it loaded, and
     * updateLicenseInformation reads the phone and company name from it.
     */
    private val profileData = MutableLiveData<PartnerProfile>()
    val profileLiveData: LiveData<PartnerProfile> = profileData

    fun getProfile() {
        LiveDataUtils.set(loadingFlag, true)
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .query(GetDefaultPartnerQuery()).execute()
            val profile = response.toVideoItem()
            // Loading is cleared before the profile is published, so observers see the spinner
            // stop first.
            LiveDataUtils.set(loadingFlag, false)
            LiveDataUtils.set(profileData, profile)
        }, { e ->
            LiveDataUtils.set(loadingFlag, false)
            handleError(e)
        })
    }

    /**
     * Created on first access, so it exists only once resetState or updatePhotos touches it.
     */
    val uiState: MutableStateFlow<ImageUploadScreenState> by lazy {
        MutableStateFlow(ImageUploadScreenState())
    }

    fun resetState() {
        uiState.update { it.reset() }
    }

    fun updateLicenseInformation(profile: PartnerProfile) {
        // A profile without an id is ignored silently, with no loading state and no error.
        if (profile.id == null) return
        LiveDataUtils.set(loadingFlag, true)
        tryLaunch(Dispatchers.IO, {
            // The phone and company name come from the loaded profile, not from the argument. The
            // license and address fields come from the argument.
            profileLiveData.value.let { it ->
                val response = snServiceProvider.graphQlClient
                    .mutation(
                        UpdatePartnerMutation(
                            partnerId = profile.id!!,
                            phone = Optional.Present(it?.phone),
                            companyName = Optional.Present(it?.company_name),
                            license = Optional.Present(profile.license),
                            street1 = Optional.Present(profile.street1),
                            street2 = Optional.Present(profile.street2),
                            city = Optional.Present(profile.city),
                            state = Optional.Present(profile.state),
                            zip = Optional.Present(profile.zip),
                        )
                    ).execute()
                LiveDataUtils.set(loadingFlag, false)
                // Any response whose error is null replaces the profile, including a response with
                // no payload. Otherwise the old profile stays, and loading is cleared either way.
                if (response.data?.updatePartner?.error == null) {
                    LiveDataUtils.set(profileData, response.toShortItem())
                }
            }

        }, { e ->
            LiveDataUtils.set(loadingFlag, false)
            handleError(e)
        })
    }

    fun updatePhotos(photo: String?, header: String?) {
        // With no loaded profile there is no partner id to send, so nothing happens and uiState is
        // left unchanged.
        if (profileData.value == null) {
            return
        }
        uiState.update { it.withLoading() }
        tryLaunch(Dispatchers.IO, {
            val partnerId: String = profileData.value!!.id!!
            // presentIfNotNull leaves a null photo or header absent from the mutation, so only the
            // images supplied are changed.
            val response = snServiceProvider.graphQlClient
                .mutation(
                    UpdatePartnerPhotosMutation(
                        partnerId = partnerId,
                        profile = Optional.presentIfNotNull(photo),
                        header = Optional.presentIfNotNull(header)
                    )
                ).execute()
            val data = response.data?.updatePartner
            if (data?.error == null) {
                LiveDataUtils.set(profileData, response.toChannelItem())
                uiState.update { it.withSuccess() }
            } else {
                // Puts the server's error text into uiState, or an empty string if it is missing.
                uiState.update { it.withError(data?.error.orEmpty()) }
            }
        }, { e ->
            uiState.update { it.withError(e.message.orEmpty()) }
            handleError(e)
        })
    }

    fun updateProfile(profile: PartnerProfile) {
        if (profile.id == null) return
        LiveDataUtils.set(loadingFlag, true)
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .mutation(
                    UpdatePartnerMutation(
                        partnerId = profile.id!!,
                        email = Optional.Present(profile.email),
                        name = Optional.Present(profile.name),
                        lastName = Optional.Present(profile.last_name),
                        phone = Optional.Present(profile.phone),
                        officePhone = Optional.Present(profile.office_phone),
                        website = Optional.Present(profile.website),
                        bio = Optional.Present(profile.bio),
                        companyName = Optional.Present(profile.company_name),
                        title = Optional.Present(profile.title)
                    )
                ).execute()
            LiveDataUtils.set(loadingFlag, false)
            // Follows the same rule as the license update: a null error counts as success.
            if (response.data?.updatePartner?.error == null) {
                LiveDataUtils.set(profileData, response.toShortItem())
            }
        }, { e ->
            LiveDataUtils.set(loadingFlag, false)
            handleError(e)
        })
    }

    fun chatOptIn(optIn: Boolean) {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .mutation(
                    EnableChatMutation(
                        optIn = optIn
                    )
                )
                .execute()

            val payload = response.data?.enableContextualChat
            // A missing payload or an explicit false success is reported, and nothing after this
            // block runs.
            if (payload == null || payload.success == false) {
                val errorMessage = payload?.errorMessage
                showError(Throwable(), errorMessage)
                return@tryLaunch
            }

            // Disabling stops the chat service. Enabling first fetches channel data and then
            // refreshes the summary cache, waiting for each in turn.
            if (!payload.enabled) {
                snChatServiceProvider.stop()
            } else {
                snChatServiceProvider
                    .fetchChannelData()
                    .await()
                channelSummaryCache
                    .getRefreshCompletable()
                    .await()
            }

            // The save runs in its own coroutine. invokeOnCompletion publishes the enabled flag
            // when that coroutine finishes, whether the save succeeded or failed.
            launch {
                sessionUtils
                    .setChatOptIn(payload.enabled)
                    .await()
            }.invokeOnCompletion {
                LiveDataUtils.set(chatOptInState, payload.enabled)
            }
        }, { throwable ->
            handleError(throwable)
        })
    }

    fun syncProfiles() {
        tryLaunch(Dispatchers.IO, {
            val response = snServiceProvider.graphQlClient
                .mutation(
                    SyncPartnerProfilesMutation()
                ).execute()
            // No loading flag and no error check here: whatever the sync returns is mapped and
            // published as the profile.
            LiveDataUtils.set(profileData, response.toPlaylistItem())
        }, { e ->
            handleError(e)
        })
    }

}
