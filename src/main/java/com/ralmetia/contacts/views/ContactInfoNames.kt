package com.ralmetia.contacts.views

import contacts.ContactId
import contacts.ContactInfo

// The names under which the contact screens read ContactInfo's fields.

/** The contact's postal address, or an empty string. */
val ContactInfo.address: String get() = fullAddress.orEmpty()

/** The contact's office number, unformatted, or an empty string. */
val ContactInfo.officePhone: String get() = unformattedOfficePhone.orEmpty()

/** The line under the title in a profile header: the contact's licence, or an empty string. */
val ContactInfo.subtext: String get() = license.orEmpty()

fun ContactInfo.subtitle(): String = subtext

/** The key that picks a contact's letter-tile colour. */
fun ContactInfo.identifier(): ContactId = contactId

fun ContactId.value(): String = guid

fun ContactInfo.avatarUrl(): String = profileImgUrl.orEmpty()
