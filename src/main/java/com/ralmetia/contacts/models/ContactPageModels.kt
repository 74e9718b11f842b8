package com.ralmetia.contacts.models

import contacts.ContactId

/** The contact page's name for a contact's id, as passed in the "CONTACT_ID" extra. */
typealias ContactID = ContactId

/** One labelled line of the contact page's lists, such as a licence number. */
data class LabeledValue(val label: String, val value: String)
