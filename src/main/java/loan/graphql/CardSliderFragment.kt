/*
 * Holds a slider with an optional title wrapping TitleFragment, and an optional list of cards,
 * each wrapping CardSliderItemsFragment.
 */
package loan.graphql

data class CardSliderFragment(
    val __typename: String,
    val sliderTitle: SliderTitle?,
    val cards: List<Card>?,
) {
    data class SliderTitle(
        val __typename: String,
        val titleFragment: TitleFragment,
    )

    data class Card(
        val __typename: String,
        val cardSliderItemsFragment: CardSliderItemsFragment,
    )
}
