/*
 * Holds a __typename and an optional OnEvidenceOfInsuranceTask with guid, completed flag and
 * activation route.
 */
package loan.graphql

data class EvidenceOfInsuranceTaskFragment(
  val __typename: String,
  val onEvidenceOfInsuranceTask: OnEvidenceOfInsuranceTask?
) {
  data class OnEvidenceOfInsuranceTask(
    val guid: String,
    val completed: Boolean,
    val activationRoute: String
  )
}
