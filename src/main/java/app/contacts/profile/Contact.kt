package app.contacts.profile

/**
 * One person found while sharing the app: an address-book entry (contacts2.PhoneContactsPuller)
 * or an app contact found by the share search. [name] is the whole display name; emails and
 * phones are (label, value) pairs.
 */
data class Contact(
    val name: String? = null,
    val lastName: String? = null,
    val imageUrl: String? = null,
    val phones: List<Pair<String, String>> = emptyList(),
    val emails: List<Pair<String, String>> = emptyList()
) {
    constructor(
        lastName: String?,
        fullName: String?,
        phoneNumbers: List<Pair<String, String>>,
        emailAddresses: List<Pair<String, String>>
    ) : this(name = fullName, lastName = lastName, phones = phoneNumbers, emails = emailAddresses)

    /** The share screens greet and fill the form with the whole name. */
    val firstName: String? get() = name
    val fullName: String? get() = name
    val phoneNumbers: List<Pair<String, String>> get() = phones
    val emailAddresses: List<Pair<String, String>> get() = emails
}

/** The share flow's view model names the search results so. */
typealias ShareSearchResult = Contact
