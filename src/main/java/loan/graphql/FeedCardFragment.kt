/*
 * Holds a feed card's title, optional subtitle, divider flag, illustration, footer text and
 * action, and a nullable list of content entries. Each Content carries its __typename and five
 * nullable fragment fields.
 */
package loan.graphql

data class FeedCardFragment(
    val __typename: String,
    val title: String,
    val cardSubtitle: String?,
    val titleDivider: Boolean?,
    val illustration: String?,
    val mobileFooterText: String?,
    val mobileFooterAction: String?,
    val content: List<Content>?
) {
  data class Content(
      val __typename: String,
      val dividerFragment: DividerFragment?,
      val tidbitSubtitleFragment: TidbitSubtitleFragment?,
      val expansionPanelFragment: ExpansionPanelFragment?,
      val flexRowFragment: FlexRowFragment?,
      val spacerFragment: SpacerFragment?
  )
}
