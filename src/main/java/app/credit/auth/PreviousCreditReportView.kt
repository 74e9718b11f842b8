/*
 * Shows a summary of one earlier credit report in a single vertically scrolling, horizontally
 * centered column. It shows the borrower names, a line naming the pull type, a score gauge, the
 * per-bureau scores for borrower and co-borrower, and a button that opens the full report. A null
 * report still renders, with an empty pull-type line, a zero gauge and null score lists.
 */
package app.credit.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hermes.CreditType
import com.ralmetia.loans.client.appresources.R
import credit.CreditReport
import credit.views.CreditBureauScoreList
import credit.views.showCreditScoreGauge as CreditScoreGauge
import ui.theme.appTypography
import ui.theme.brandColor
import ui.widget.AppButton

@Stable
@Composable
fun drawPreviousReport(
    borrowerNames: String,
    report: CreditReport?,
    viewFullReport: (CreditReport?) -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = borrowerNames,
            modifier = Modifier.padding(top = 8.dp),
            style = appTypography.title
        )
        // Only SOFT and HARD get a label. Any other creditType, or a null report, yields an empty
        // string, so the Text keeps its padding but shows nothing.
        Text(text = when (report?.creditType) {
            CreditType.SOFT -> stringResource(R.string.soft_pull_credit)
            CreditType.HARD -> stringResource(R.string.hard_pull_credit)
            else -> ""
        },
            modifier = Modifier.padding(top = 8.dp),
            style = appTypography.body
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The elvis fallback makes the gauge show 0 when there is no report.
        CreditScoreGauge(color = brandColor, strokeWidth = 10.dp, score = report?.qualifyingScore ?: 0)

        // The scores are passed as null when there is no report.
        CreditBureauScoreList(modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            borrowerScores = report?.borrowerCreditScores,
            coborrowerScores = report?.coBorrowerCreditScores
        )

        Spacer(modifier = Modifier.weight(1f))

        // The report is passed on as it is, possibly null, so viewFullReport must cope with a
        // missing report. isLoading is fixed at false, so the button never shows a loading state
        // here.
        AppButton(onClick = {
            viewFullReport(report)
        },
            text = stringResource(R.string.credit_view_full_report),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp).height(56.dp),
            isLoading = false
        )
    }
}
