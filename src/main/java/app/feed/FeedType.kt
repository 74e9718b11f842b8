package app.feed

/**
 * The ids are written into parcels, so changing them breaks reading existing parcels.
 */
enum class FeedType (val id: Int) {
    ARTICLE(1),
    NEWS(2)
    ;
    companion object {
        /**
         * Unknown ids, such as 0 or 3, map to ARTICLE instead of throwing.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: ARTICLE // set the default value to ARTICLE
    }
}
