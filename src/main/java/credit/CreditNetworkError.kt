/*
 * Holds an error title, message and GraphQL error text, each empty by default.
 */
package credit

data class CreditNetworkError constructor(
    var errorTitle: String = "",
    var errorMessage: String = "",
    var gqlError: String = ""
)
