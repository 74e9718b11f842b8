/*
 * Immutable screen state for a contact page, updated through the with* methods, each of which
 * returns a copy. A dialog action starts with withDialog, which sets loading and records the
 * action. withNetworkDone, withNetworkError, withWeblinks or withDefaultServicer then end loading
 * and flag a result. clearTransient drops the result, the error and the recorded action. The first
 * contact load is tracked separately by initialLoading, which withContact turns off.
 */
package contacts

import androidx.annotation.StringRes
import contacts.Contact.LoContact

internal data class ContactPageState(
    val contact: Contact? = null,
    val defaultServicer: LOProfile? = null,
    val appUserServicer: LoContact? = null,
    val initialLoading: Boolean = true,
    val loading: Boolean = false,
    val showDialog: Boolean = false,
    val isNetworkDone: Boolean = false,
    val networkError: String? = null,
    val context: DialogType? = null,
    val weblinks: List<ContactWeblink>? = null,
    @StringRes val modalTitle: Int = 0,
    @StringRes val modalText: Int = 0,
    @StringRes val modalPrimaryText: Int = 0,
    @StringRes val modalSecondaryText: Int = 0,
    val modalPrimaryAction: () -> Unit = {}
) {
    // The names ContactPageActivity reads.
    val isLoading: Boolean get() = initialLoading
    // isProcessing follows loading, which covers an in-flight dialog action, not the first-load
    // flag behind isLoading.
    val isProcessing: Boolean get() = loading
    val showActionResult: Boolean get() = isNetworkDone
    val lastAction: DialogType? get() = context
    val error: String? get() = networkError
    val webLinks: List<ContactWeblink>? get() = weblinks
    @get:StringRes val dialogTitle: Int get() = modalTitle
    @get:StringRes val dialogMessage: Int get() = modalText
    @get:StringRes val dialogConfirmText: Int get() = modalPrimaryText
    @get:StringRes val dialogDismissText: Int get() = modalSecondaryText
    val onDialogConfirm: () -> Unit get() = modalPrimaryAction
    /** The servicer of an app-user contact. */
    val contactRole: LoContact? get() = appUserServicer
    /** The user's default servicer, which decides the make-default action. */
    val availableActions: LOProfile? get() = defaultServicer

    // Records which action a dialog started; it is kept in context so that a later result or error
    // can be tied to that action.
    enum class DialogType {
        RESEND_INVITATION,
        DELETE_CONTACT,
        MAKE_DEFAULT,
        GET_WEB_LINKS
    }

    fun withWeblinks(links: List<ContactWeblink>): ContactPageState =
        copy(loading = false, isNetworkDone = true, networkError = null, weblinks = links)

    fun withContact(
        contact: Contact,
        appUserServicer: LoContact? = null,
        defaultServicerProfile: LOProfile? = null
    ): ContactPageState =
        copy(
            contact = contact,
            defaultServicer = defaultServicerProfile,
            appUserServicer = appUserServicer,
            initialLoading = false
        )

    // Leaves loading, showDialog and all loaded data untouched; only the outcome flags and the
    // recorded action are reset.
    fun clearTransient(): ContactPageState =
        copy(isNetworkDone = false, networkError = null, context = null)

    // A null profile clears the default servicer but still ends the action as a success.
    fun withDefaultServicer(profile: LOProfile?): ContactPageState =
        copy(defaultServicer = profile, loading = false, isNetworkDone = true, networkError = null)

    fun withLoading(isLoading: Boolean): ContactPageState =
        copy(initialLoading = isLoading)

    // For example, withDialog(DELETE_CONTACT) followed by withNetworkError("x") leaves loading
    // false, isNetworkDone true, error "x" and lastAction DELETE_CONTACT until clearTransient
    // runs.
    fun withDialog(context: DialogType): ContactPageState =
        copy(loading = true, isNetworkDone = false, context = context)

    fun withNetworkError(message: String?): ContactPageState =
        copy(loading = false, isNetworkDone = true, networkError = message)

    fun withNetworkDone(): ContactPageState =
        copy(loading = false, isNetworkDone = true, networkError = null)

    // Changes only the modal fields, so the loading and result flags of a pending action are kept.
    fun withModal(
        showDialog: Boolean,
        @StringRes modalTitle: Int,
        @StringRes modalText: Int,
        @StringRes modalPrimaryText: Int,
        @StringRes modalSecondaryText: Int,
        primaryAction: () -> Unit
    ): ContactPageState = copy(
        showDialog = showDialog,
        modalTitle = modalTitle,
        modalText = modalText,
        modalPrimaryText = modalPrimaryText,
        modalSecondaryText = modalSecondaryText,
        modalPrimaryAction = primaryAction
    )
}
