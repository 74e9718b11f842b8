/*
 * Shows a centered header for a credit report: borrower names as a title, then the report type and
 * the last-updated date, each inserted into a localized string resource. The report type goes
 * through StringUtils.toDisplayText before formatting, and the raw date string is parsed with
 * parseDateOrNull and passed to DateUtils2.formatDate, so the header takes plain strings and
 * leaves conversion to those helpers.
 */
package credit.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawing.DateUtils2
import app.drawing.parseDateOrNull
import com.ralmetia.loans.client.app.R
import app.drawing.StringUtils
import snui.theme.AppThemeHolder
import snui.theme.invoke
import snui.theme.labelStyle
import snui.theme.titleStyle
import snui.theme.subtitleStyle
import snui.theme.ThemeColors

/**
 * All three inputs are required strings; borrowerNames is displayed exactly as passed, with no
 * formatting applied.
 */
@Composable
fun CreditReportsHeader(
    modifier: Modifier = Modifier,
    borrowerNames: String,
    reportType: String,
    lastUpdatedDate: String,
) {
    // Children are centered horizontally; only the report-type line has top padding (8dp), so the
    // date line sits directly beneath it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Borrower Names
        Text(
            text = borrowerNames,
            style = AppThemeHolder.typography().titleStyle()
        )
        // Report Type
        Text(
            text = stringResource(R.string.soft_or_hard_pull_credit, StringUtils.toDisplayText(reportType)),
            modifier = Modifier.padding(top = 8.dp),
            style = AppThemeHolder.typography().subtitleStyle()
        )
        // Last Updated Date
        Text(
            text = stringResource(R.string.credit_report_last_updated, DateUtils2.formatDate(parseDateOrNull(lastUpdatedDate))),
            style = AppThemeHolder.typography().labelStyle(),
            color = ThemeColors.secondaryTextColor()
        )
    }
}
