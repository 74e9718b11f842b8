/*
 * Immutable card data: title, callToActionText and actionType must be non-null, while subtitle,
 * illustration, description and actionUrl may be null.
 */
package loan.graphql

public data class CallToActionCardFragment(
  public val __typename: kotlin.String,
  public val title: kotlin.String,
  public val callToActionSubtitle: kotlin.String?,
  public val illustration: kotlin.String?,
  public val description: kotlin.String?,
  public val callToActionText: kotlin.String,
  public val actionType: kotlin.String,
  public val actionUrl: kotlin.String?,
)
