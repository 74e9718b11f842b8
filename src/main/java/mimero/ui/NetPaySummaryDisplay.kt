/*
 * Shows a card with two labelled currency figures from a NetPaySummary, with total compensation
 * pinned to the start and total loan amount pinned to the end. Each figure is formatted here and
 * handed to a shared column helper as a nullable string. A null amount yields a null string, which
 * the helper renders as a shimmering placeholder instead of text.
 */
package mimero.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import java.text.NumberFormat
import mimero.NetPaySummary
import snui.theme.AppThemeHolder
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import com.ralmetia.loans.client.app.R

@Composable
fun MimeroNetPaySummaryDisplay(
    netPaySummary: NetPaySummary,
    modifier: Modifier = Modifier
) {
    androidx.compose.material.Surface(elevation = ThemeTokens.elevation.card) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 24.dp)
        ) {
            // Loan amounts drop the fraction part, so in a US locale 1234.56 becomes $1,235,
            // whereas total pay below uses the default currency format and keeps the cents, giving
            // $1,234.56.
            val currencyInstanceNoCents = NumberFormat.getCurrencyInstance().apply {
                maximumFractionDigits = 0
            }

            val totalPay = stringResource(id = R.string.mimero_pay_summary_total_pay)
            val totalLoanAmount = stringResource(id = R.string.mimero_pay_summary_total_loan_amount)
            // let keeps a missing amount as null rather than formatting it, and that null is what
            // switches the placeholder on.
            val totalPayString = netPaySummary.totalCompensation?.let { NumberFormat.getCurrencyInstance().format(it) }
            val totalLoanString = netPaySummary.totalLoanAmount?.let { currencyInstanceNoCents.format(it) }
            NetPaySummaryColumn(
                text = totalPay,
                value = totalPayString,
                modifier = modifier.align(Alignment.CenterStart)
            )

            NetPaySummaryColumn(
                text = totalLoanAmount,
                value = totalLoanString,
                modifier = modifier.align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Stacks a label over its value, both aligned to the start, with the value given a minimum width
 * of 60dp so the placeholder stays visible while the value string is empty.
 */
@Composable
private fun NetPaySummaryColumn(
    text: String,
    value: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label always shows, whether or not the value has loaded.
        Text(
            text = text,
            color = ThemeColors.textPrimary,
            style = AppThemeHolder.current.textStyleDefault
        )

        NumberFormat.getCurrencyInstance().maximumFractionDigits = 0

        // While the value is missing, a shimmering placeholder is shown instead
        Text(
            text = value.orEmpty(),
            modifier = Modifier
                .placeholder(
                    visible = value == null,
                    color = ThemeColors.placeholderColor(),
                    highlight = PlaceholderHighlight.shimmer(),
                )
                .defaultMinSize(minWidth = 60.dp),
            color = ThemeColors.textColorSecondary(),
            style = AppThemeHolder.current.textStyleBold,
        )
    }
}
