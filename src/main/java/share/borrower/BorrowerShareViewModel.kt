/*
 * Backs a screen where a borrower shares the app with someone, either by text or by email, picked
 * from the device contacts or typed in. As the user types a name, phone or email, submitSearch
 * stores the value, then searchContacts looks up phone contacts, splits them with filterShareItems
 * and posts the first four as results. shareApp checks the phone or email first, then calls
 * createProspect on the GraphQL client, and for email also calls sendEmail. Every state change
 * goes through setState, which assigns the value returned by one of the state's with... methods.
 */
package share.borrower

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.contact.ProfileRepository
import app.contacts.profile.Contact
import app.drawing.StringUtils
import app.drawing.tryAsync
import app.drawing.tryLaunch
import app.graphql.CreateProspectMutation
import app.graphql.ShareAppMutation
import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.LOProfile
import contacts2.PhoneContactsPuller
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.hermes.EmailType

internal class BorrowerShareViewModel(
    app: Application
) : SNBaseViewModel(app) {
    /**
     * This runs before the property initializers below it, and the initializer of state reads
     * profile through loProfileProvider, so this block must stay above state.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    // Both are set by the application component in init
    lateinit var phoneContactPuller : PhoneContactsPuller
    lateinit var loProfileProvider: ProfileRepository

    /**
     * It starts as a placeholder job that is still active, so the first search cancels it before
     * launching the real one.
     */
    private var searchJob : Job = SupervisorJob()

    /**
     * The profile is read from the repository cache once, on first access, and later cache changes
     * are not seen by this view model.
     */
    private val profileLazy : LOProfile? by lazy {
        loProfileProvider.getCachedProfile()
    }

    internal val profile get () = profileLazy


    /**
     * The share link is the partner's short URL if the profile has a partner. Otherwise it is the
     * profile's own short URL, or an empty string when there is no profile or no URL.
     */
    internal var state by mutableStateOf(
        BorrowerShareFlowScreenState(
            shareLink = profile?.partner?.shortUrl ?: (if(profile != null) profile?.shortUrl ?: "" else "")
        )
    )
        private set

    // Contacts with several numbers or addresses are split into one entry per number or address
    private fun List<Contact>.filterShareItems(
        searchQuery: String,
        shareMethod: ShareMethod,
        searchType: SearchType
    ) : List<Contact> {
        val filtered = mutableListOf<Contact>()
        // In Text mode, a contact with no phones is dropped and a contact with exactly one phone
        // is kept whatever the query. For example, a name search on a contact with three numbers
        // gives three entries, while a phone search for "555" keeps only the numbers whose text
        // contains "555".
        forEach { itm ->
            when(shareMethod){
                ShareMethod.Text -> {
                    if(itm.phones.size == 1) filtered.add(itm)
                    else if(itm.phones.size > 1){
                        itm.phones.forEach { phone ->
                            if(phone.second?.contains(searchQuery) == true || (searchType != SearchType.Phone))
                                filtered.add(itm.copy(phones = listOf(phone)))
                        }
                    }
                }
                ShareMethod.Email -> {
                    if(itm.emails.size == 1) filtered.add(itm)
                    else if(itm.emails.size > 1){
                        itm.emails.forEach { email ->
                            if(email.second?.contains(searchQuery) == true || (searchType != SearchType.Email))
                                filtered.add(itm.copy(emails = listOf(email)))
                        }
                    }
                }
                // With no share method chosen, nothing is added, so the result list is empty.
                ShareMethod.None -> {}
            }
        }
        return filtered
    }

    private fun searchContacts(
        searchString: String,
        searchType: SearchType,
        shareMethod: ShareMethod
    ) {
        // A new query cancels the previous search job, so an earlier lookup is stopped before the
        // new one starts.
        if(searchJob.isActive)
            searchJob.cancel()
        // Results are cut to at most four entries after splitting, so one contact with many
        // numbers can fill all four slots.
        searchJob = tryLaunch(Dispatchers.IO,
            block = {
                val items = searchPhoneContacts(
                    searchTerm = searchString,
                    searchType = searchType
                ).await()

                items.filterShareItems(
                    searchQuery = searchString,
                    shareMethod = shareMethod,
                    searchType = searchType
                )
                    .take(4)
                    .also { setResults(it) }
            },
            onError = { handleError(it) }
        )
    }

    /**
     * The work runs through tryAsync on Default, and the Deferred it gives back resolves to true
     * both on success and when onError handles a failure.
     */
    private suspend fun createProspect() : Deferred<Boolean> = withContext(Dispatchers.IO){
        tryAsync(Dispatchers.Default,
            block = {
                // Get parent sac
                var parentSacId = ""
                if(profile?.partner == null) {
                    // With no partner, the prospect is attached to the profile's own sac ID.
                    parentSacId = profile?.sacID ?: ""
                } else {
                    val result = snServiceProvider.graphQlClient
                    // With a partner, the partner's contact ID is used as the query ID, and the
                    // result's activationCodeId becomes the parent sac ID, or an empty string if
                    // any part is null.
                    parentSacId = profile?.partner?.contactId?.id ?: ""

                    parentSacId = result
                        .query(
                            ShareFlowSacSearchForPartnerQuery(queryId = parentSacId)
                        )
                        .execute()
                        .data
                        ?.partner
                        ?.activationCodeId
                        ?.toString() ?: ""
                }

                snServiceProvider.graphQlClient.mutation(
                    CreateProspectMutation(
                        firstName = Optional.Present(StringUtils.getFirstName(state.name)),
                        lastName = Optional.Present(StringUtils.getLastName(state.name)),
                        email = Optional.Present(state.email),
                        cellPhone = Optional.Present(state.phone),
                        sentText = Optional.Present(state.shareMethod == ShareMethod.Text),
                        sentEmail = Optional.Present(state.shareMethod == ShareMethod.Email),
                        sacId = parentSacId
                    )
                ).execute()

                true
            },
            onError = { handleError(it); true }
        )
    }

    /**
     * The email flag in the state records whether the server reported success, and it is set to
     * false when the call throws.
     */
    private suspend fun sendEmail(){
        tryLaunch(Dispatchers.Default,
            block = {
                val result = snServiceProvider.graphQlClient
                    .mutation(
                        ShareAppMutation(
                            emailType = EmailType.SHARE_APP_FROM_BORROWER,
                            partnerGuid = Optional.Present(
                                profile?.contactId?.guid
                            ),
                            servicerGuid = Optional.presentIfNotNull(
                                profile?.partner?.contactId?.guid
                            ),
                            email = Optional.Present(state.email)
                        )
                    ).execute()

                val isSent = result.data?.sendEmail?.success == true
                setState(
                    state.withSendOptions(
                        email = isSent
                    )
                )
            },
            onError = {
                setState(
                    state.withSendOptions(
                        email = false
                    )
                )
            }
        )
    }

    /**
     * The setter of the state property compiles to a JVM method with the same name and parameter,
     * so this function gets another JVM name to avoid the clash.
     */
    @JvmName("applyState")
    private fun setState(newState: BorrowerShareFlowScreenState) {
        state = newState
    }

    private fun searchPhoneContacts(
        searchTerm: String,
        searchType: SearchType
    ) : Deferred<List<Contact>> = tryAsync(Dispatchers.Default,
        block = {
            if(!state.canViewPhoneContacts)
                emptyList()
            else {
                // Failures from the contact puller are turned into an empty list here, so the
                // search shows no results instead of an error.
                try {
                    when(searchType){
                        SearchType.Phone -> phoneContactPuller.searchContactsByPhone(searchTerm)
                        SearchType.Email -> phoneContactPuller.searchContactsByEmail(searchTerm)
                        SearchType.Name -> phoneContactPuller.searchContactByName(searchTerm)
                    }
                } catch (e: Exception) {
                    emptyList()
                }
            }
        },
        onError = { emptyList() }
    )

    /**
     * The caller passes the current value of the flag it is not checking, so that flag stays as it
     * was.
     */
    private fun setShareToggles(
        phoneIsInvalid: Boolean,
        emailIsInvalid: Boolean
    ){
        setState(state.withPhoneAndEmailErrors(
            phone = phoneIsInvalid,
            email = emailIsInvalid
        ))
    }

    /**
     * Text and email are handled in two separate branches, and only the branch matching the
     * current share method runs.
     */
    internal fun shareApp() {
        if(state.shareMethod == ShareMethod.Text){
            if (!StringUtils.isValidPhoneNumber(state.phone, app)) {
                setShareToggles(
                    emailIsInvalid = state.emailError,
                    phoneIsInvalid = true
                )
                // An invalid number only sets the error flag; loading is not started and no
                // request is made.
                return
            }
            setState(state.withLoading(true))
            // The text send option is set from the value that createProspect returns.
            launch {
                setState(
                    state.withSendOptions(
                        text = createProspect().await()
                    )
                )
            }
        }
        if(state.shareMethod == ShareMethod.Email){
            if(!StringUtils.isValidEmail(state.email))
            {
                setShareToggles(
                    emailIsInvalid = true,
                    phoneIsInvalid = state.phoneError
                )
                return
            }
            setState(state.withLoading(true))
            launch {
                // The email is sent only after the prospect mutation has finished.
                if(createProspect().await()){
                    sendEmail()
                }
            }
        }
    }

    /**
     * The typed value is stored in the field that matches the search type before the contact
     * lookup starts, so the state holds the query even if no contact is picked.
     */
    internal fun submitSearch(
        searchQuery: String,
        searchType: SearchType,
        shareMethod: ShareMethod
    ) {
        when(searchType){
            SearchType.Email -> updateContacts(email = searchQuery)
            SearchType.Phone -> updateContacts(phone = searchQuery)
            SearchType.Name -> updateContacts(name = searchQuery)
        }
        searchContacts(
            searchString = searchQuery,
            searchType = searchType,
            shareMethod = shareMethod
        )
    }

    internal fun updateContacts(
        name: String? = null,
        phone: String? = null,
        email: String? = null
    ) {
        // Each error flag is checked again only when a new value is given and an error is already
        // shown, so typing can clear an error but never raises a new one. Validation in shareApp
        // is what raises errors.
        val phoneIsValid = if(phone != null && state.phoneError) !StringUtils.isValidPhoneNumber(phone, app) else state.phoneError
        val emailIsValid = if(email != null && state.emailError) !StringUtils.isValidEmail(email) else state.emailError

        setState(
            state.withContact(
                name = name,
                phone = phone,
                phoneError = phoneIsValid,
                email = email,
                emailError = emailIsValid
            )
        )
    }

    internal fun setShareMethod(shareMethod: ShareMethod) = setState(state.withShareMethod(shareMethod))

    /**
     * The same flag gates searchPhoneContacts, so while it is false every search returns no
     * contacts.
     */
    internal fun setSearchActive(isActive: Boolean) = setState(state.withCanViewPhoneContacts(isActive))

    internal fun setResults(results: List<Contact>) = setState(state.withSearchResults(results))
}
