/*
 * Holds a loan servicer's chat details with value equality. Two instances are equal when guid,
 * title, presigned_profile_url and user all match, and hashCode combines the same four fields, so
 * equal instances hash alike. The nested User pairs a __typename with a ChatLoanUserFragment and
 * follows the same pattern.
 */
package loan.graphql

class ChatLoanServicerFragment(
    val guid: String,
    val title: String?,
    val presigned_profile_url: String?,
    val user: User?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatLoanServicerFragment) return false
        if (guid != other.guid) return false
        if (title != other.title) return false
        if (presigned_profile_url != other.presigned_profile_url) return false
        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from guid, which is non-null, then folds in each nullable field as 31 * result +
        // hash, using 0 for null. Int overflow wraps silently.
        var result = guid.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (presigned_profile_url?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatLoanServicerFragment(guid=$guid, title=$title, presigned_profile_url=$presigned_profile_url, user=$user)"
    }

    class User(
        val __typename: String,
        val chatLoanUserFragment: ChatLoanUserFragment
    ) {
        /**
         * User equality also rests on ChatLoanUserFragment's own equals, which is called for the
         * second field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false
            if (__typename != other.__typename) return false
            if (chatLoanUserFragment != other.chatLoanUserFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (chatLoanUserFragment.hashCode())
            return result
        }

        override fun toString(): String {
            return "User(__typename=$__typename, chatLoanUserFragment=$chatLoanUserFragment)"
        }
    }
}
