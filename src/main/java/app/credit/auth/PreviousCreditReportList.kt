/*
 * Renders earlier credit reports as one lazily scrolled list split into date sections. Each
 * report's updatedDate goes through parseDate and then formatDateHeader, and the resulting string
 * buckets the reports. Each bucket becomes a sticky header followed by one card per report.
 * Tapping a card passes that report to reportClicked, and a null list draws an empty column.
 */
package app.credit.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import credit.CreditReport
import credit.views.showReportCard as PreviousCreditReportCard
import ui.theme.appTypography
import ui.theme.headerTextColor
import util.formatDateHeader
import util.parseDate

@OptIn(ExperimentalFoundationApi::class)
@Stable
@Composable
fun drawReportList(
    borrowerNames: String,
    reports: List<CreditReport>?,
    reportClicked: (CreditReport) -> Unit
) {
    LazyColumn(modifier = Modifier
        .padding(top = 16.dp),
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The grouping is built inside the LazyColumn content lambda, so it is redone whenever
        // that lambda runs. mutableMapOf keeps insertion order, and that order sets the order of
        // the sections.
        val groupedReports = mutableMapOf<String, MutableList<CreditReport>>()

        reports?.forEach { report ->
            val reportDate = parseDate(report.updatedDate)
            val monthYear = formatDateHeader(reportDate)

            // Group reports by their formatted date, keeping first-seen order
            groupedReports.getOrPut(monthYear) { mutableListOf() }.add(report)
        }

        // Example: reports whose dates format to X, Y, X give a section X holding the first and
        // third reports, then a section Y holding the second.
        groupedReports.forEach { (month, monthReports) ->
            stickyHeader {
                Text(text = month,
                    color = headerTextColor,
                    style = appTypography.header)
            }

            items(monthReports) { monthReport ->
                PreviousCreditReportCard(
                    borrowerNames = borrowerNames,
                    report = monthReport,
                    reportClicked = { report -> reportClicked(report) }
                )
            }

        }
    }
}
