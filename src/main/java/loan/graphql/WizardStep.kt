package loan.graphql

/**
 * The MilestoneFragment on Milestone: one step of a dashboard progress wizard. Read and written by
 * WizardStepAdapter.
 */
data class WizardStep(
  val typename: String,
  val stepNumber: Int,
  val totalSteps: Int,
  val currentStep: Boolean,
  val complete: Boolean,
  val title: String,
  val subtitle: String
)
