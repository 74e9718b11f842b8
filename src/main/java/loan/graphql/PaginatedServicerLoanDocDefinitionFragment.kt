/*
 * Holds a paginated document definition's required id and name and its optional description, with
 * equality, hashing and string form written by hand.
 */
package loan.graphql

class PaginatedServicerLoanDocDefinitionFragment(
         val id: String,
         val name: String,
         val description: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginatedServicerLoanDocDefinitionFragment) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null description adds 0, so it hashes the same as a description whose hashCode is 0.
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaginatedServicerLoanDocDefinitionFragment(id=$id, name=$name, description=$description)"
    }
}
