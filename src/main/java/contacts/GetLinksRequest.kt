/*
 * A value object naming which contact's links to fetch and whether merged results are wanted,
 * exposed through LinkQuery. Equality and hashing use both values.
 */
package contacts

class GetLinksRequest(
	override val contactId: ContactId? = null,
	private val merged: Boolean = true
): LinkQuery {

	override val isMerged: Boolean
		get() = merged

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GetLinksRequest) return false
		if (contactId != other.contactId) return false
		return isMerged == other.isMerged
	}

	override fun hashCode(): Int {
		// A null contact hashes as 0, so the default request gives 31*0+1 = 1.
		var result = contactId?.hashCode() ?: 0
		result = 31 * result + (if (isMerged) 1 else 0)
		return result
	}

	override fun toString(): String {
		return "GetLinksRequest(contactID=$contactId, merged=$isMerged)"
	}
}
