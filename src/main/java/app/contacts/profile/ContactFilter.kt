/*
 * Defines each contact-list filter as a string resource for its label plus the contact types it
 * matches. Entries that name one type go through the secondary constructor, which wraps that type
 * in a one-element list.
 */
package app.contacts.profile

import com.ralmetia.loans.client.AppResources.R
import contacts.ContactType

enum class ContactFilter(val label: Int, val types: List<ContactType>) {

    SERVICERS(R.string.loan_officers, ContactType.SERVICER),
    PARTNERS(R.string.partners, ContactType.PARTNER),
    CLIENTS(R.string.clients, ContactType.APP_USER),
    PROSPECTS(R.string.prospects, ContactType.PROSPECT),
    APP_USERS(R.string.app_users, ContactType.APP_USER),
    PHONE_CONTACTS(R.string.phone_contacts, ContactType.PHONE_CONTACT),
    BORROWERS(R.string.borrowers, listOf(ContactType.BORROWER, ContactType.APP_USER)),
    EXTERNAL(R.string.other, ContactType.EXTERNAL),
    HERMES(R.string.other, ContactType.HERMES),
    /**
     * Each combined entry lists the two types other than the one in its name, so FOR_PARTNER
     * covers SERVICER and APP_USER.
     */
    COMBINDED_CONTACTS_FOR_PARTNER(R.string.contacts, listOf(ContactType.SERVICER, ContactType.APP_USER)),
    COMBINDED_CONTACTS_FOR_SERVICER(R.string.contacts, listOf(ContactType.PARTNER, ContactType.APP_USER)),
    COMBINDED_CONTACTS_FOR_APP_USER(R.string.contacts, listOf(ContactType.SERVICER, ContactType.PARTNER));

    constructor(label: Int, type: ContactType) : this(label, listOf(type))
}
