/*
 * Answers, per adapter position, what section header text applies and whether a section starts
 * there.
 */
package app.contacts

interface StickyHeaderCallbacks {
    fun getHeaderText(itemPosition: Int): String
    fun isHeader(itemPosition: Int): Boolean
}
