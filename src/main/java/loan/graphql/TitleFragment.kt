/*
 * Holds a required title with an optional heading level, count and count color.
 */
package loan.graphql

data class TitleFragment(
        val __typename: String,
        val title: String,
        val headingLevel: String?,
        val count: Int?,
        val countColor: String?
)
