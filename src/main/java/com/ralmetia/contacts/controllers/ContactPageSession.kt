package com.ralmetia.contacts.controllers

import app.session.PermissionChecker
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactId

/** The signed-in user as the contact page reads it. */
internal class ContactPageSession(private val permissions: PermissionChecker) {
    fun currentContactId(): ContactId = permissions.getContact()

    /** Partners on the new loan experience open loans in LoanDetailsV2, as the loan list does. */
    fun useLoanDetailsV2(): Boolean =
        permissions.isPartner() && permissions.hasPermission("enable_new_partner_loan_experience")
}

internal fun SNAppCompatActivity.appSession() = ContactPageSession(userPermissions)
