/*
 * Renders a grey column of credit bureau scores, one row per bureau, with a divider under each
 * row. Layout depends only on whether co-borrower scores exist: with them, a header row and three
 * equal columns (borrower score, bureau label, co-borrower score); without them, two equal columns
 * (bureau label, borrower score). Score text comes from the private CreditScoreEntry and bureau
 * labels from BureauEntry, and both are laid out with the same weight so columns line up across
 * rows.
 */
package credit.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import snui.theme.AppThemeHolder
import snui.theme.invoke
import snui.theme.labelStyle
import snui.theme.scoreStyle
import snui.theme.ThemeColors

@Composable
fun CreditBureauScoreList(
    modifier: Modifier = Modifier,
    borrowerScores: Map<String, Int?>?, // Null if no data
    coborrowerScores: Map<String, Int?>?, // Null if no co-borrower
) {
    // Fixed bureau order; these strings are both the map keys looked up in each score map and the
    // names shown in the labels, so a map keyed with other spellings shows blank scores.
    val bureaus = listOf("Transunion", "Equifax", "Experian")

    Column(
        modifier = modifier
            .background(Color.LightGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header Row (centered, only when coborrowerScores is not null)
        if (coborrowerScores != null) {
            // Shown only in the co-borrower layout, where its three weight-1 cells sit over the
            // three weight-1 cells of each bureau row below.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.borrower),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = AppThemeHolder.typography().labelStyle()
                )
                // Empty cell of the same weight keeps the header labels over the score columns and
                // leaves the middle bureau column unlabeled.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.coborrower),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = AppThemeHolder.typography().labelStyle()
                )
            }
        }

        // Bureau Rows

        bureaus.forEachIndexed { index, bureau ->
            val topSpacing = if (index == 0) 0.dp else 16.dp
            // Each row gets 16dp below it before its divider, while only rows after the first get
            // 16dp above, so the first row sits flush under the header or the top.
            val bottomSpacing = 16.dp

            Spacer(modifier = Modifier.height(topSpacing))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing map entry, a null score or a null borrower map all fall through the ""
                // default and the elvis to an empty cell, e.g. Equifax absent gives "".
                if (coborrowerScores != null) {
                    // Borrower, bureau, coborrower (centered)
                    CreditScoreEntry(
                        value = borrowerScores?.getOrDefault(bureau, "")?.toString() ?: "",
                        modifier = Modifier.weight(1f),

                        )
                    // Bureau label sits in the middle here but comes first in the single-borrower
                    // branch.
                    BureauEntry(
                        bureau = bureau,
                        modifier = Modifier.weight(1f)
                    )
                    CreditScoreEntry(
                        value = coborrowerScores.getOrDefault(bureau, "")?.toString() ?: "",
                        modifier = Modifier.weight(1f),
                        )
                } else {
                    // Bureau, borrower (only)
                    BureauEntry(
                        bureau = bureau,
                        modifier = Modifier.weight(1f),
                    )
                    // In this branch the score cell comes after the bureau label.
                    CreditScoreEntry(
                        value = borrowerScores?.getOrDefault(bureau, "")?.toString() ?: "",
                        modifier = Modifier.weight(1f),
                    )
                }
            }
            Spacer(modifier = Modifier.height(bottomSpacing))
            // Drawn after every row, including the last.
            Divider(
                color = ThemeColors.dividerColor(),
                thickness = 1.dp
            )
        }
    }
}

@Composable
private fun BureauEntry(
    bureau: String,
    modifier: Modifier = Modifier,
    ) {
    // Bureau name is inserted as the format argument of the bureau_score string resource.
    Text(
        text = stringResource(R.string.bureau_score, bureau),
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = AppThemeHolder.typography().labelStyle()
    )
}
@Composable
private fun CreditScoreEntry(
    value: String,
    modifier: Modifier = Modifier,
) {
    // Uses the score text style, unlike the label style of bureau and header cells.
    Text(
        text = value,
        modifier = modifier ,
        textAlign = TextAlign.Center,
        style = AppThemeHolder.typography().scoreStyle()
    )
}
