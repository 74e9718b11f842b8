package com.ralmetia.loans.client.fragments

import com.ralmetia.contacts.controllers.ContactBottomSheet
import contacts.Contact
import contacts.ContactId
import contacts.ContactType

// The loan details' reads of an assignment's contact, under the names the screen uses (issue 6).

/** The assignee's contact id. */
val Contact.AssignmentContact.contact: ContactId get() = contactId

val ContactId.type: ContactType get() = contactType

/** An id that names a contact: one with a guid. */
val ContactId.isValid: Boolean get() = guid.isNotBlank()

fun ContactBottomSheet.Companion.forContact(contactId: ContactId): ContactBottomSheet = newInstance(contactId)

/** The sheet for an assignee (ContactBottomSheet.newAssignmentSheet). */
fun ContactBottomSheet.Companion.forContactInfo(contact: Contact.AssignmentContact): ContactBottomSheet = newAssignmentSheet(contact)
