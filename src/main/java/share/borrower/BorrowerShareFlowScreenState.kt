/*
 * Holds the immutable state of the borrower share screen: the chosen share method, contact fields
 * with their error flags, the share link, search results and a loading flag. Each with method
 * returns a changed copy, so callers replace the whole state and never change it in place.
 * shareLink and currentSearchType have no such method and change only through copy.
 */
package share.borrower

import app.contacts.profile.Contact

data class BorrowerShareFlowScreenState(
    val shareMethod: ShareMethod = ShareMethod.None,
    val name: String = "",
    val phone: String = "",
    val phoneError: Boolean = false,
    val email: String = "",
    val emailError: Boolean = false,
    val shareLink: String = "",
    val canViewPhoneContacts: Boolean = false,
    val currentSearchType: SearchType? = null,
    val loading: Boolean = false,
    val sendText: Boolean = false,
    val sendEmail: Boolean = false,
    val searchResults: List<Contact> = listOf()
) {
    // The names that the screen (BorrowerShareFlowKt) reads these fields under.
    val searchType: SearchType? get() = currentSearchType
    /**
     * Each valid flag is the inverse of its stored error flag.
     */
    val emailValid: Boolean get() = !emailError
    val phoneValid: Boolean get() = !phoneError
    val contactsPermissionGranted: Boolean get() = canViewPhoneContacts
    val sendTextMessage: Boolean get() = sendText
    val emailSent: Boolean get() = sendEmail

    fun withLoading(loading: Boolean) = copy(loading = loading)

    fun withCanViewPhoneContacts(canView: Boolean) = copy(canViewPhoneContacts = canView)

    fun withPhoneAndEmailErrors(phone: Boolean, email: Boolean): BorrowerShareFlowScreenState {
        return copy(phoneError = phone, emailError = email)
    }

    /**
     * A null name, phone or email keeps the current value, but both error flags are always
     * replaced.
     */
    fun withContact(name: String?, phone: String?, phoneError: Boolean, email: String?, emailError: Boolean): BorrowerShareFlowScreenState {
        return copy(name = name ?: this.name,
            phone = phone ?: this.phone,
            phoneError = phoneError,
            email = email ?: this.email, emailError = emailError)
    }

    fun withSearchResults(results: List<Contact>) = copy(searchResults = results)

    /**
     * Also ends loading, and any option not passed is reset to false, so calling it with no
     * arguments turns both sends off.
     */
    fun withSendOptions(text: Boolean = false, email: Boolean = false): BorrowerShareFlowScreenState {
        return copy(loading = false, sendText = text, sendEmail = email)
    }

    fun withShareMethod(shareMethod: ShareMethod): BorrowerShareFlowScreenState {
        return copy(shareMethod = shareMethod)
    }
}
