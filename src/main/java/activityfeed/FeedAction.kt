/*
 * Describes one action on a feed item: its type, name, argument, label, icon and optional order
 * id.
 */
package activityFeed

data class FeedAction(val action: FeedActionType, val actionName: String, val argument: FeedActionArgument, val text:String, val icon:String, val orderId:String?=null) {
    /**
     * Two actions are equal only when all six fields match, orderId included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedAction) return false

        if (action != other.action) return false
        if (actionName != other.actionName) return false
        if (argument != other.argument) return false
        if (text != other.text) return false
        if (icon != other.icon) return false
        if (orderId != other.orderId) return false

        return true
    }

    /**
     * Combines the same six fields using the multiplier 31, so equal actions get equal hashes. A
     * null orderId contributes 0.
     */
    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + argument.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }
}
