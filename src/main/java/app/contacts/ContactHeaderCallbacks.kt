/*
 * Works out where alphabetical sections start in a contact list and which letter each section
 * shows, for a decoration that asks per adapter position. Both answers read the adapter's current
 * list and take the first character of last name, first name, email and phone joined and
 * lowercased. An empty last name therefore lets the first name decide, and so on.
 */
package app.contacts

import contacts.Contact as AbstractContact

class ContactHeaderCallbacks(private val adapter: ContactsAdapter?) : StickyHeaderCallbacks {

    // Contacts are grouped by the first character of last name, first name, email and phone joined together
    private fun isDifferentLetter(c1: AbstractContact?, c2: AbstractContact?): Boolean {
        // A new section starts only when at least one initial is a letter and the two differ. For
        // example, 's' vs 't' gives true, while '1' vs '2' gives false because both fall under
        // "#". A null on either side gives false.
        return if (c1 != null && c2 != null) {
            val sortText1 = listOf(c1.lastName, c1.firstName, c1.email, c1.unformattedPhone)
                .joinToString(separator = "")
                .lowercase()

            val initial1 = sortText1.first()

            val sortText2 = listOf(c2.lastName, c2.firstName, c2.email, c2.unformattedPhone)
                .joinToString(separator = "")
                .lowercase()

            val initial2 = sortText2.first()
            (initial1.isLetter() || initial2.isLetter()) && initial1 != initial2
        } else {
            false
        }
    }

    override fun getHeaderText(itemPosition: Int): String {
        val contact = adapter?.currentList?.get(itemPosition)

        val sortText = listOf(contact?.lastName, contact?.firstName, contact?.email, contact?.unformattedPhone)
            .joinToString(separator = "")
            .lowercase()

        val initial = sortText.first()

        // Any non-letter initial, such as a digit or '+', is shown as "#", and letters are
        // uppercased, so "smith" gives "S".
        return if (!initial.isLetter()) {
            "#"
        } else {
            initial.uppercaseChar().toString()
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Position 0 always starts a section, which also keeps itemPosition - 1 from going below
        // zero.
        return if (itemPosition == 0)
            true
        else {
            val c1 = adapter?.currentList?.get(itemPosition)
            val c2 = adapter?.currentList?.get(itemPosition - 1)
            isDifferentLetter(c1, c2)
        }
    }
}
