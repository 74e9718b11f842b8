/*
 * Models a card with a type name, an optional title, an optional list of nullable items and
 * optional footer strings. The title and each item wrap one fragment next to their own type name.
 */
package loan.graphql

data class ExpansionCardFragment(
  val __typename: String,
  val cardTitle: CardTitle?,
  val items: List<Item?>?,
  val footerAction: String?,
  val footerText: String?,
) {
  data class CardTitle(
    val __typename: String,
    val titleFragment: TitleFragment,
  )

  data class Item(
    val __typename: String,
    val cardContentItemsFragment: CardContentItemsFragment,
  )
}
