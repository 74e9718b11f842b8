package app.loans.ui

import androidx.recyclerview.widget.DiffUtil
import app.contacts.ContactsAdapter
import contacts.Contact

// The contact list's calls under the names the related-contact screens use.

/** The contact list's diff: the same contact by guid, unchanged when equal. */
fun ContactsAdapter.Companion.diffCallback(): DiffUtil.ItemCallback<Contact> = DIFF_CALLBACK
