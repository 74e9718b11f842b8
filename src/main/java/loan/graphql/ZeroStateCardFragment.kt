/*
 * Holds a zero-state card's title, subtitle, colour and image strings as an immutable value. Its
 * equality and hash cover all five properties, none of which is nullable.
 */
package loan.graphql

class ZeroStateCardFragment(
  val __typename: String,
  val title: String,
  val subtitle: String,
  val primaryColor: String,
  val image: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ZeroStateCardFragment) return false

    if (__typename != other.__typename) return false
    if (title != other.title) return false
    if (subtitle != other.subtitle) return false
    if (primaryColor != other.primaryColor) return false
    if (image != other.image) return false

    return true
  }

  /**
   * Each property is folded in with multiplier 31, so the result depends on all five strings and
   * on their order.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + subtitle.hashCode()
    result = 31 * result + primaryColor.hashCode()
    result = 31 * result + image.hashCode()
    return result
  }

  override fun toString(): String =
    "ZeroStateCardFragment(__typename=$__typename, title=$title, subtitle=$subtitle, primaryColor=$primaryColor, image=$image)"
}
