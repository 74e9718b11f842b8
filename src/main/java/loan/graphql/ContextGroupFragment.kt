/*
 * Holds a titled group whose rows each carry a __typename and any of four optional fragments.
 */
package loan.graphql

data class ContextGroupFragment(
  val title: String,
  val rows: List<Row>
) {
  data class Row(
    val __typename: String,
    val propertyCardFragment: PropertyCardFragment?,
    val titleFragment: TitleFragment?,
    val smallButtonFragment: SmallButtonFragment?,
    val spacerFragment: SpacerFragment?
  )
}
