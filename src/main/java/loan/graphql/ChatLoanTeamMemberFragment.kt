/*
 * Holds one loan team member for chat, with an optional user that wraps a ChatLoanUserFragment.
 */
package loan.graphql

public data class ChatLoanTeamMemberFragment(
  public val guid: String,
  public val role_type: String?,
  public val presigned_profile_url: String?,
  public val is_me: Boolean,
  public val user: User?,
) {
  public data class User(
    public val __typename: String,
    public val chatLoanUserFragment: ChatLoanUserFragment,
  )
}
