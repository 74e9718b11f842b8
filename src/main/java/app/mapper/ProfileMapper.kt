/*
 * Builds the LoanAppButton from the user's borrower action button. An absent button or field
 * yields empty strings and false, so a value is always returned.
 */
package app.mapper

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.ApolloResponse
import contacts.LoanAppButton

fun ApolloResponse<LoanAppButtonQuery.Data>.toProfile(): LoanAppButton {
    val button = data?.user?.app_user?.borrowerActionButton

    return LoanAppButton(
        title = button?.title ?: "",
        buttonMessage = button?.buttonMessage ?: "",
        openNewLoanApp = button?.startNewLoanApp ?: false,
        loanAppGuid = button?.loanAppGuid ?: "",
    )
}
