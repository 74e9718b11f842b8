/*
 * Holds a type name and an optional document-folder card fragment.
 */
package loan.graphql

data class CardSliderItemsFragment(
  val __typename: String,
  val documentFolderCardFragment: DocumentFolderCardFragment?,
)
