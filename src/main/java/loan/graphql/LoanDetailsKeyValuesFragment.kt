/*
 * Holds a typename and an optional part carrying a list of string key, value and type triples.
 */
package loan.graphql

data class LoanDetailsKeyValuesFragment(
  val __typename: String,
  val onLoanDetailsKeyValues: OnLoanDetailsKeyValues?
) {
  data class OnLoanDetailsKeyValues(
    val keyValues: List<KeyValue>
  )

  data class KeyValue(
    val key: String,
    val value: String,
    val type: String
  )
}
