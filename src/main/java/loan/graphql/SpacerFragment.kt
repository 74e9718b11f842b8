/*
 * Holds a required type name and a required Double spacing value.
 */
package loan.graphql

data class SpacerFragment(
    val __typename: String,
    val space: Double
)
