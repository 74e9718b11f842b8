/*
 * Holds five non-null strings, so every one, __typename included, must be given.
 */
package loan.graphql

data class DocumentFolderCardFragment(
    val __typename: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val guid: String,
)
