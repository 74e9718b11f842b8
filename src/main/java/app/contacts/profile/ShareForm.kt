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
    fun hasNoEmailOrPhone(): Boolean = email.isBlank() && phone.isBlank()

    fun hasPhoneOnly(): Boolean = phone.isNotBlank() && email.isBlank()

    fun hasEmailOnly(): Boolean = email.isNotBlank() && phone.isBlank()
}
