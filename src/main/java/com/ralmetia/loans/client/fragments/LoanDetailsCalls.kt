package com.ralmetia.loans.client.fragments

import androidx.lifecycle.LiveData
import app.loan.LoanDocumentsViewModel
import com.ralmetia.contacts.controllers.ContactBottomSheet
import contacts.Contact
import contacts.ContactId
import contacts.ContactType

// The loan details' reads of an assignment's contact, under the names the screen uses.

/** The assignee's contact id. */
val Contact.AssignmentContact.contact: ContactId get() = contactId

val ContactId.type: ContactType get() = contactType

/** An id that names a contact: one with a guid. */
val ContactId.isValid: Boolean get() = guid.isNotBlank()

fun ContactBottomSheet.Companion.forContact(contactId: ContactId): ContactBottomSheet = newInstance(contactId)

/** The sheet for an assignee (ContactBottomSheet.newAssignmentSheet). */
fun ContactBottomSheet.Companion.forContactInfo(contact: Contact.AssignmentContact): ContactBottomSheet = newAssignmentSheet(contact)

/**
 * The shared documents model's signal that the loan's documents changed under the details screen:
 * a document rejected from the viewer (documentRejected, set by rejectDocument's success).
 */
val LoanDocumentsViewModel.refreshLiveData: LiveData<Boolean> get() = documentRejected
