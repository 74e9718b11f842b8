/*
 * Converts Apollo GraphQL query responses into the app's model types. Missing values become empty
 * strings, zero amounts or fixed defaults, and missing lists become empty ones. Each top-level
 * extension handles one query. The draws query goes through toAccountSummary, which builds its
 * balances from the helper converters at the end. Numeric fields pass through toBigDecimal before
 * they reach the models.
 */
package mapper

import app.graphql.MimeroDrawsQuery
import app.graphql.MimeroHeldQuery
import app.graphql.MimeroNetPayQuery
import app.graphql.MimeroPayCalendarQuery
import mimero.MimeroDraw
import mimero.MimeroDrawBalance
import mimero.MimeroHeld
import mimero.MimeroNetPay
import mimero.MimeroNetPayLoan
import mimero.NetPaySummary
import mimero.PayCalendar
import mimero.Transaction
import loan.graphql.DrawsFragment
import java.math.BigDecimal
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Transforms raw API data into clean application models.
 * Handles null safety and decimal conversions in one place.
 */

fun ApolloResponse<MimeroHeldQuery.Data>.toHeldBalance(): MimeroHeld {
    // A missing lbaWareHeld returns MimeroHeld.empty(). If it is present but has no summary,
    // the result has zero balances instead.
    val representation = data?.lbaWareHeld ?: return MimeroHeld.empty

    // The summary and the transaction list are nullable on their own, so one can be present
    // without the other.
    val summary = representation.heldBalanceSummary
    // A null transaction list gives an empty list, while the balances are still taken from the
    // summary.
    val activities = representation.heldCurrentTransactions?.map { activity ->
        activity.toHeldTransaction()
    }.orEmpty()

    return MimeroHeld(
        previousBalance = summary?.previousBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        totalBalance = summary?.totalBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = activities,
    )
}

fun ApolloResponse<MimeroNetPayQuery.Data>.toLoans(): MimeroNetPay {
    // Every payroll row is kept even when its fields are missing. For example, a row with a null
    // loanAmt and a null loanNo becomes a loan with amount ZERO and number "".
    val loanItems = data?.lbaWareNetPay?.payrollDetails?.map { item ->
        MimeroNetPayLoan(
            loanNo = item.loanNo ?: "",
            loanId = item.loanId?.toString() ?: "",
            borrower = item.borr ?: "",
            description = item.adjType ?: "",
            loanAmount = item.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
            bps = item.bps?.toBigDecimal() ?: BigDecimal.ZERO,
            compensation = item.amount?.toBigDecimal() ?: BigDecimal.ZERO,
        )
    }.orEmpty()

    // The totals are copied from payrollSummary and are not recomputed from loanItems.
    val summary = data?.lbaWareNetPay?.payrollSummary
    val calculatedSummary = NetPaySummary(
        totalLoanAmount = summary?.loanAmt?.toBigDecimal() ?: BigDecimal.ZERO,
        totalCompensation = summary?.amount?.toBigDecimal() ?: BigDecimal.ZERO,
    )

    return MimeroNetPay(
        loans = loanItems,
        netPaySummary = calculatedSummary
    )
}

fun ApolloResponse<MimeroDrawsQuery.Data>.toBalanceSummary(): MimeroDraw {
    // Only regularDraws is mapped. If any link in this chain is null, the result is
    // MimeroDraw.empty().
    val representation = data?.lbaWareDraws?.regularDraws?.drawsFragment ?: return MimeroDraw.empty

    return representation.toAccountSummary()
}

/**
 * The recaptured section is added only when present and always comes first. For example,
 * recaptured plus 2 balance types gives 3 balances, with recaptured at index 0.
 */
fun DrawsFragment.toAccountSummary(): MimeroDraw {
    val accounts = listOfNotNull(
        recaptured?.toAccountSection()
    ).toMutableList()

    accounts.addAll(balanceTypes?.map { it.toAccountGroup() }.orEmpty())

    return MimeroDraw(
        previousBalance = previousBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        totalBalance = totalBalance?.toBigDecimal() ?: BigDecimal.ZERO,
        balances = accounts
    )
}

fun ApolloResponse<MimeroPayCalendarQuery.Data>.toFilterOptions(): List<PayCalendar> {
    // Only a null calendar list gives an empty result. Null entries inside the list are still
    // mapped.
    val representation = data?.payCalendars ?: return emptyList()

    return representation.map { calendar ->
        val calendarId = calendar?.payCalendarID ?: 0
        val calendarName = calendar?.calendarName ?: "All"

        PayCalendar(
            payCalendarID = calendarId,
            calendarName = calendarName,
            isActive = calendar?.isActive ?: true,
            isDefault = calendar?.isDefault ?: false,
        )
    }
}

// region helper transformations

fun MimeroHeldQuery.HeldCurrentTransaction.toHeldTransaction(): Transaction =
    Transaction(
        description = adjType ?: "",
        amount = tranAmt?.toBigDecimal() ?: BigDecimal.ZERO
    )

/**
 * Each entry's amount comes from the draw's drwAmt field.
 */
fun DrawsFragment.BalanceType.toAccountGroup(): MimeroDrawBalance {
    val drawEntries = draws?.map { draw -> draw.toDebitEntry() }.orEmpty()
    return MimeroDrawBalance(
        type = type ?: "",
        total = total?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = drawEntries
    )
}

/**
 * This builds the same MimeroDrawBalance type as toAccountGroup, so recaptured and regular
 * balances share one list. Its amounts come from the amount field instead.
 */
fun DrawsFragment.Recaptured.toAccountSection(): MimeroDrawBalance {
    val transactionEntries = transactions?.map { it.toCreditEntry() }.orEmpty()

    return MimeroDrawBalance(
        type = type ?: "",
        total = total?.toBigDecimal() ?: BigDecimal.ZERO,
        transactions = transactionEntries
    )
}

/**
 * Debit and credit entries both produce Transaction objects, but each reads a different amount
 * field: drwAmt here, amount in toCreditEntry.
 */
fun DrawsFragment.Draw.toDebitEntry(): Transaction =
    Transaction(
        description = adjType ?: "",
        amount = drwAmt?.toBigDecimal() ?: BigDecimal.ZERO
    )

fun DrawsFragment.Transaction.toCreditEntry(): Transaction =
    Transaction(
        description = adjType ?: "",
        amount = amount?.toBigDecimal() ?: BigDecimal.ZERO
    )

// endregion
