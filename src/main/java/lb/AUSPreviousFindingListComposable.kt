/*
 * Shows earlier AUS findings as a lazily scrolled list with date headers, one card per finding.
 * The public composable groups the findings by their formatted date and gives each one a run
 * number based on its position in the full list. It also wires the click callback, and the private
 * row composable draws the card. Each card has a colored run badge, the status label, a loan type
 * and purpose line, and a chevron.
 */
package lb

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import kb.AusFinding
import app.aus.views.AUSFindingRow
import app.drawing.DateUtils2 as DateUtils
import snui.theme.AppThemeHolder
import snui.theme.ThemeTokens

@Composable
fun AUSPreviousFindingListComposable(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    previousFindings: List<AusFinding>,
    loanPurpose: String,
    findingClicked: (AUSFindingRow) -> Unit
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // groupBy keeps keys in order of first appearance and keeps list order within each group.
        // Findings whose dates format to the same text share one header even when they are not
        // next to each other in the list.
        previousFindings.groupBy { DateUtils.formatDate(it.date) }.forEach { group ->
            item {
                Text(text = group.key, style = AppThemeHolder.current().captionStyle)
            }
            // For example, with three findings, the one at index 0 gets run 3 and the last gets
            // run 1. indexOf returns the first equal element, so findings that compare equal show
            // the same run number.
            items(group.value) { item ->
                // Runs are numbered from the end of the full list
                val index = previousFindings.size - previousFindings.indexOf(item)
                AUSPreviousFindingRow(
                    modifier = Modifier.clickable {
                        // The click passes the same run number the row displays, so the receiver
                        // sees what the user saw.
                        findingClicked(AUSFindingRow(item.id, index))
                    },
                    finding = item,
                    loanPurpose = loanPurpose,
                    runNumber = index,
                )
            }
        }
    }
}

@Composable
private fun AUSPreviousFindingRow(
    modifier: Modifier = Modifier,
    finding: AusFinding,
    loanPurpose: String,
    runNumber: Int,
) {
    // The badge label is a fixed literal, not a string resource.
    val displayText = "Run"

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = ThemeTokens.elevation.card),
    ) {
        Row(
            modifier = Modifier.height(IntrinsicSize.Max),
        ) {
            // The 80dp badge is tinted with the finding status color and centers the label above
            // the number.
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .background(color = finding.status.color),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(displayText, style = AppThemeHolder.current().runLabelStyle)
                Text(runNumber.toString(), style = AppThemeHolder.current().runLabelStyle)
            }
            // weight(1f) gives this column whatever width is left after the fixed badge and the
            // chevron icon.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    stringResource(finding.status.label),
                    style = AppThemeHolder.current().titleStyle,
                )
                // The formatted resource combines the localized loan type with loanPurpose, which
                // is inserted exactly as the caller passed it.
                Text(
                    stringResource(
                        R.string.aus_finding_row_loan_type_and_purpose,
                        stringResource(finding.loanType),
                        loanPurpose,
                    ),
                    style = AppThemeHolder.current().captionStyle,
                )
            }
            // The chevron fills the row height and sits 28dp from the card's end edge.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_chevron_right_small),
                contentDescription = stringResource(R.string.snui_right_chevron_icon),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = 28.dp),
            )
        }
    }
}
