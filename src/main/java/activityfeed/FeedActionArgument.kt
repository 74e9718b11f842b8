/*
 * Pairs a class name with arbitrary data for a feed action.
 */
package activityFeed

data class FeedActionArgument(val className:String, val data:Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedActionArgument) return false

        if (className != other.className) return false
        // Whether two data values match depends on the equals of the data's runtime type.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = className.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }
}
