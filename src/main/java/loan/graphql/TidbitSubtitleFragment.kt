/*
 * Immutable subtitle data with a required subtitle and an optional icon.
 */
package loan.graphql

public data class TidbitSubtitleFragment(
  public val __typename: kotlin.String,
  public val subtitle: kotlin.String,
  public val icon: kotlin.String?,
)
