/*
 * Pairs an optional loan app id with a payload string to save.
 */
package app.loan

data class LoanAppSaveRequest(
    var loanAppId: String?,
    var payload: String)
