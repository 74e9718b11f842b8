/*
 * Lets a list decoration ask which positions start sections, and their labels.
 */
package app.loans.ui

interface StickyHeaderCallbacks {

    fun getHeaderText(itemPosition: Int): String?

    fun isHeader(itemPosition: Int): Boolean

}
