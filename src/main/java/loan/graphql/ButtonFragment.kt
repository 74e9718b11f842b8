package loan.graphql

/**
 * fragment LoanDetailsButtonFragment on LoanDetailsUnion { __typename ... on LoanDetailsButton { ... } }.
 * buttonData is the LoanDetailsButton part, null for rows of other types.
 */
data class ButtonFragment(
  val typename: String,
  val buttonData: ButtonData?
) {
  data class ButtonData(
    val label: String?,
    val description: String?,
    val action: String?
  )
}
