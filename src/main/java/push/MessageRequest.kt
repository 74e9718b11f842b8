package push

/**
 * A message sent to the loan team of a loan (loanGuid) or of a loan application (loanAppGuid).
 */
data class MessageRequest(
    val loanGuid: String?,
    val loanAppGuid: String?,
    val message: String
)
