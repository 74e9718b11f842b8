package loan.graphql

/**
 * The DocumentDraftsFragment on DocumentDrafts: it selects only __typename. Read and written by
 * TypenameAdapter.
 */
data class DocumentDraftsFragment(
  val typename: String
)
