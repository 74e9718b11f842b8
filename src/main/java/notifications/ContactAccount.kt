package notifications

import contacts.ContactId
import contacts.ContactType

/** The account a notification setting belongs to: the signed-in contact's type (its key, e.g. "servicer") and guid. */
fun ContactId.getAccountKey(): ContactType = key

fun ContactId.getCustomerGuid(): String = guid
