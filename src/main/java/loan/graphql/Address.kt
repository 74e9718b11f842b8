package loan.graphql

/**
 * The loan property's address as LoanPropertyFragment selects it; read and written by AddressAdapter.
 */
data class Address(
  val street: String?,
  val city: String?,
  val state: String?,
  val zip: String?
)
