package app.contacts.profile

/**
 * What the unified share flow collects about the person the app is shared with, and how it is
 * sent. Blank fields count as missing.
 */
class ShareForm(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var message: String = "",
    var note: CharSequence? = null,
    var sacID: String = "",
    var servicerId: String? = "",
    var sendText: Boolean = false,
    var sendEmail: Boolean = false
) {
    /** Neither an email only nor a phone only: both are filled, and the sender picks Email or Text. */
    fun hasNoEmailOrPhone(): Boolean = email.isNotBlank() && phone.isNotBlank()

    fun hasPhoneOnly(): Boolean = phone.isNotBlank() && email.isBlank()

    fun hasEmailOnly(): Boolean = email.isNotBlank() && phone.isBlank()
}
