package contacts

/**
 * contactId is nullable, so users must handle a query without a contact.
 */
interface LinkQuery {
	val contactId: ContactId?
	val isMerged: Boolean
}
