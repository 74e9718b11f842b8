/*
 * Holds draw balances, all nullable: total and previous balance, a recaptured group with its
 * transactions, and a list of balance types with their own draws and total.
 */
package loan.graphql

data class DrawsFragment(
    val totalBalance: Double?,
    val previousBalance: Double?,
    val recaptured: Recaptured?,
    val balanceTypes: List<BalanceType>?
) {
    data class Recaptured(
        val type: String?,
        val total: Double?,
        val transactions: List<Transaction>?
    )

    data class BalanceType(
        val draws: List<Draw>?,
        val type: String?,
        val total: Double?,
    )

    data class Draw(
        val drwAmt: Double?,
        val adjType: String?
    )

    data class Transaction(
        val amount: Double?,
        val adjType: String?
    )
}
