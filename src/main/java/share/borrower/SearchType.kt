/*
 * Values that the share screen's current search type can take.
 */
package share.borrower

enum class SearchType {
    Phone, Email, Name
}
