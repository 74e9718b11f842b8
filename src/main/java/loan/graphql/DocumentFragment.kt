/*
 * Immutable holder for one document entry. Only __typename, status and accentColor are non-null;
 * every other field may be null.
 */
package loan.graphql

public data class DocumentFragment(
  public val __typename: String,
  public val documentGuid: String?,
  public val documentTitle: String?,
  public val status: String,
  public val accentColor: String,
  public val documentAction: String?,
  public val actionIcon: String?,
  public val url: String?,
)
