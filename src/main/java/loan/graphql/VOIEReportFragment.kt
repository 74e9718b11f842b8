/*
 * Pairs a report id with its employers, each wrapping a VOIEEmployerFragment.
 */
package loan.graphql

data class VOIEReportFragment(
    val reportId: String,
    val employers: List<Employer>
) {
    data class Employer(
        val __typename: String,
        val vOIEEmployerFragment: VOIEEmployerFragment
    )
}
