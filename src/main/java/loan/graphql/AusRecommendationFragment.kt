package loan.graphql

/**
 * The AusRecommendation fragment: one recommendation message of an AUS finding; read and written
 * by MessageAdapter2.
 */
data class AusRecommendationFragment(
  val message: String
)
