/*
 * Splits a contact list into alphabetical sections for sticky headers, reading items straight from
 * the adapter's current list. Each contact is keyed by the first character of its last name, first
 * name, email and unformatted phone, joined in that order and lowercased.
 */
package app.loans.ui

import contacts.Contact as AbstractContact

class ContactSectionCallbacks(private val adapter: ContactListAdapter?) : StickyHeaderCallbacks {

    /**
     * Returns true when the two keys differ and at least one of them is a letter. For example,
     * "adams" vs "brown" gives 'a' != 'b', so true, while "1…" vs "+…" gives false. A null on
     * either side gives false.
     */
    private fun isSameSection(c1: AbstractContact?, c2: AbstractContact?): Boolean {
        if (c1 == null || c2 == null) {
            return false
        } else {
            val c1Name = listOfNotNull(c1.lastName, c1.firstName, c1.email, c1.unformattedPhone).joinToString("").lowercase().firstOrNull() ?: '-'
            val c2Name = listOfNotNull(c2.lastName, c2.firstName, c2.email, c2.unformattedPhone).joinToString("").lowercase().firstOrNull() ?: '-'
            return if (c1Name.isLetter() || c2Name.isLetter()) { // contacts starting with non-letters share one section
                c1Name != c2Name
            } else {
                false
            }
        }
    }

    override fun getHeaderText(itemPosition: Int): String? {
        val firstItem = adapter?.currentList?.get(itemPosition)
        val firstItemName = listOfNotNull(firstItem?.lastName, firstItem?.firstName, firstItem?.email, firstItem?.unformattedPhone).joinToString("").lowercase().firstOrNull()
            ?: return "-"
        return if (firstItemName.isLetter()) firstItemName.uppercaseChar().toString() else "#"
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Position 0 always starts a section. Any later row does so when its key differs from the
        // row before.
        return if (itemPosition == 0) true else {
            val firstItem = adapter?.currentList?.get(itemPosition)
            val previousItem = adapter?.currentList?.get(itemPosition - 1)
            isSameSection(firstItem, previousItem)
        }
    }
}
