/*
 * Holds a __typename string plus six nullable fragment fields, so an instance may carry any mix of
 * those fragments or none.
 */
package loan.graphql

public data class ValvoRioItemsFragment(
  public val __typename: String,
  public val smallButtonFragment: SmallButtonFragment?,
  public val titleFragment: TitleFragment?,
  public val spacerFragment: SpacerFragment?,
  public val cardSliderFragment: CardSliderFragment?,
  public val heroBannerFragment: HeroBannerFragment?,
  public val documentCardButtonFragment: DocumentCardButtonFragment?,
)
