package app.logging

/** The analytics event logged when the feed's onboarding card opens one of its help items (counted from 1). */
object DropdownKeys {
    val keyFactory = KeyFactory

    object KeyFactory {
        fun forDropdown(index: Int): String = "ACTIVITY_FEED_onboarding_item_$index"
    }
}
