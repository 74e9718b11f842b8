/*
 * Holds a row whose content list may be null. Each entry has a TidbitFragment and a
 * QuickLinkFragment, and either may be null.
 */
package loan.graphql

data class FlexRowFragment(
    val __typename: String,
    val content: List<Content>?,
) {
    data class Content(
        val __typename: String,
        val tidbitFragment: TidbitFragment?,
        val quickLinkFragment: QuickLinkFragment?,
    )
}
