/*
 * Shows a scrollable list of balance cards built from a PayTotals value, or a no-data display when
 * that value is null. Each entry in balances becomes one card. A card opens with a heading row for
 * the balance type and total, then adds one row for each of its transactions. Every row puts its
 * label at the start and its formatted amount at the end.
 */
package mimero.ui

import android.icu.text.NumberFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import mimero.MimeroSummary
import mimero.PayTotals
import java.math.BigDecimal
import snui.theme.ThemeColors
import snui.theme.ThemeTokens

@Composable
fun MimeroBalanceScreen(
    payTotals: PayTotals?,
    defaultBalanceType: String
) {
    // A null PayTotals shows MimeroNoDataDisplay instead of the list, while an empty balances list
    // still shows an empty scrolling column.
    if (payTotals == null) {
        MimeroNoDataDisplay()
        return
    }

    LazyColumn(
        modifier = Modifier
            .background(
                color = ThemeColors.screenBackground
            )
            .fillMaxHeight(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 28.dp
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // When an entry has no type of its own, defaultBalanceType labels its heading row.
        items(payTotals.balances) { summary ->
            val balanceType = summary.type ?: defaultBalanceType

            MimeroBalanceDisplay(summary, balanceType)
        }
    }
}

@Composable
private fun MimeroBalanceDisplay(
    balance: MimeroSummary,
    balanceType: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = ThemeTokens.colors.surfaceLight,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading row passes title typography, and transaction rows fall back to the body
            // style default.
            MimeroBalanceMoneyRow(balanceType, balance.total, ThemeTokens.typography.title)

            balance.transactions.forEach { transaction ->
                MimeroBalanceMoneyRow(transaction.description, transaction.amount)
            }
        }
    }
}

@Composable
private fun MimeroBalanceMoneyRow(
    label: String,
    amount: BigDecimal,
    style: TextStyle = ThemeTokens.typography.body,
) {
    // The Box stacks both texts in the same space, so a long label is not wrapped away from the
    // end-aligned amount and can run beneath it.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Text(
            text = label,
            color = ThemeTokens.colors.textStyleDefault,
            style = style,
        )

        // A new accounting-currency formatter is built for every row in the default locale; in
        // many locales this style wraps negative amounts in parentheses.
        Text(
            text = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE).format(amount),
            modifier = Modifier.align(Alignment.CenterEnd),
            color = ThemeTokens.colors.textStyleDefault,
            style = style,
        )
    }
}
