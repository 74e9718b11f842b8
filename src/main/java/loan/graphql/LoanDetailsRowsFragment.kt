package loan.graphql

/**
 * fragment LoanDetailsRowsFragment on LoanDetailsResult { loanDetailsRows { __typename ...row fragments } }
 * (read by LoanDetailsRowsAdapter). Each row is read by LoanDetailsAdapter; the mappers call the rows
 * `items` and a row a section item.
 */
data class LoanDetailsRowsFragment(
  val loanDetailsRows: List<Row>
) {
  val items: List<Row> get() = loanDetailsRows

  typealias Row = LoanDetails.LoanDetailsFragment

  typealias LoanDetailsSectionItem = LoanDetails.LoanDetailsFragment
}
