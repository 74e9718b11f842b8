package loan.graphql

// Fragment for merged rows and context of loan details

data class LoanDetailsFragment(
  val __typename: String,
  val contextFragment: LoanDetailsContextFragment,
  val rowsFragment: LoanDetailsRowsFragment
)
