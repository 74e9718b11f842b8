/*
 * Shows a contact's loans as a padded, scrolling list, with one tappable row per loan that holds
 * an icon and a localized label built from the loan's formatted creation date. Rows report clicks
 * with their LoanInfo, and the list turns that into the loan's id before calling the caller's
 * handler.
 */
package contact.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.app.R
import icons.ResourceIcon
import loans.Loan
import app.loan.LoanInfo
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import app.drawing.DateUtils2

@Composable
fun ContactPageLoansList(
    loans:List<LoanInfo>,
    clickHandler: (r: Loan)->Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.background)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy( 16.dp),
    ) {
        // Each row's LoanInfo is mapped to its id field, which is of type Loan, because that is
        // what clickHandler accepts; an empty list renders only the padded background.
        items(loans) { loanInfo ->
            LoanRow(loanInfo) { loan -> clickHandler(loan.id) }
        }
    }
}

@Composable
private fun LoanRow(loan: LoanInfo, onClick: (r: LoanInfo)->Unit) {
    // Because clickable precedes height and fillMaxWidth, the touch target covers the whole
    // 56dp-high, full-width row.
    Row(
        modifier = Modifier.clickable { onClick(loan) }.height(56.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,

        ) {
        ResourceIcon(
            id = ThemeTokens.icons.loan.resId,
            contentDescription = "loan image",
            modifier = Modifier.padding(end = 12.dp),
            size = 24.dp
        )

        // The creation date is formatted before it is inserted into the string resource, so the
        // formatting rule sits in DateUtils2 rather than in the translation.
        Text(
            text = stringResource(R.string.multi_loan_created_at_name, DateUtils2.formatDate(loan.createdAt)),
            modifier = Modifier,
            color = ThemeColors.text,
            style = ThemeTokens.typography.body
        )
    }
}
