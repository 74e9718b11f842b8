/*
 * Holds a user's guid plus optional name, last_name and email, with equality and hashing defined
 * over all four fields, so instances with matching values behave as the same key in sets and maps.
 */
package loan.graphql

class ChatLoanUserFragment(
    val guid: String,
    val name: String?,
    val last_name: String?,
    val email: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLoanUserFragment) return false

        if (guid != other.guid) return false
        if (name != other.name) return false
        if (last_name != other.last_name) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        // A null field adds 0 to the fold, while equals still tells null apart from any string.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (last_name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatLoanUserFragment(guid=$guid, name=$name, last_name=$last_name, email=$email)"
    }
}
