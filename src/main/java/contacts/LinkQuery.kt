package contacts

/**
 * contactID is nullable, so users must handle a query without a contact.
 */
interface LinkQuery {
	val contactID: ContactId?
	val isMerged: Boolean
}
