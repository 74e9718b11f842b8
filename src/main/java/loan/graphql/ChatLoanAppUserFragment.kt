/*
 * Holds a guid and an optional user that carries its type name and a ChatLoanUserFragment.
 */
package loan.graphql

data class ChatLoanAppUserFragment(
  val guid: String,
  val user: User?,
) {
  data class User(
    val __typename: String,
    val chatLoanUserFragment: ChatLoanUserFragment,
  )
}
