/*
 * Immutable document card button data in which all eight fields are non-null strings, so every one
 * must be supplied when it is built.
 */
package loan.graphql

public data class DocumentCardButtonFragment(
  public val __typename: kotlin.String,
  public val docButtonIcon: kotlin.String,
  public val docButtonIconColor: kotlin.String,
  public val title: kotlin.String,
  public val docButtonSubtitle: kotlin.String,
  public val docButtonActionIcon: kotlin.String,
  public val documentType: kotlin.String,
  public val documentGuid: kotlin.String,
)
