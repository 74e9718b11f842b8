/*
 * Pairs a typename with quick links, each wrapping a QuickLinkFragment.
 */
package loan.graphql

data class QuickLinkCardFragment(
    val __typename: String,
    val quickLinks: List<QuickLink>
) {
  data class QuickLink(
      val typename: String,
      val quickLinkFragment: QuickLinkFragment
  )
}
