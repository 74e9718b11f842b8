/*
 * Holds an expansion panel's response data as an immutable value: an optional style, an optional
 * title wrapper and an optional list of cards. Each nested wrapper pairs a __typename with one
 * nested fragment. Equality, hashing and printing are defined field by field, so two instances
 * built from the same data compare equal and hash alike.
 */
package loan.graphql

class ExpansionPanelFragment(
  val __typename: String,
  val style: String?,
  val panelTitle: PanelTitle?,
  val cards: List<Card>?
) {
  /**
   * Compares every property in declaration order, including __typename. Nullable properties match
   * when both are null, and cards compares list contents element by element through Card.equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExpansionPanelFragment) return false

    if (__typename != other.__typename) return false
    if (style != other.style) return false
    if (panelTitle != other.panelTitle) return false
    if (cards != other.cards) return false

    return true
  }

  /**
   * Folds each property into result with multiplier 31, and a null property adds 0. With style,
   * panelTitle and cards all null, the result is 29791 (31*31*31) times the __typename hash.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (style?.hashCode() ?: 0)
    result = 31 * result + (panelTitle?.hashCode() ?: 0)
    result = 31 * result + (cards?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ExpansionPanelFragment(__typename=$__typename, style=$style, panelTitle=$panelTitle, cards=$cards)"

  class PanelTitle(
    val __typename: String,
    val titleFragment: TitleFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PanelTitle) return false

      if (__typename != other.__typename) return false
      if (titleFragment != other.titleFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + titleFragment.hashCode()
      return result
    }

    override fun toString(): String = "PanelTitle(__typename=$__typename, titleFragment=$titleFragment)"
  }

  class Card(
    val __typename: String,
    val expansionCardFragment: ExpansionCardFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Card) return false

      if (__typename != other.__typename) return false
      if (expansionCardFragment != other.expansionCardFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + expansionCardFragment.hashCode()
      return result
    }

    override fun toString(): String = "Card(__typename=$__typename, expansionCardFragment=$expansionCardFragment)"
  }
}
