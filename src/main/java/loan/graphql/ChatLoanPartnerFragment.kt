/*
 * Holds a partner's guid, optional title and image URL, and an optional User wrapping a
 * ChatLoanUserFragment.
 */
package loan.graphql

data class ChatLoanPartnerFragment(
  val guid: String,
  val title: String?,
  val profile_img_url: String?,
  val user: User?
) {
  data class User(
    val __typename: String,
    val chatLoanUserFragment: ChatLoanUserFragment
  )
}
