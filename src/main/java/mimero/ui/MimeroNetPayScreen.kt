/*
 * Renders the loans behind a net pay figure as a scrolling list of cards, with a summary below.
 * MimeroNetPayScreen shows either a no-data view or one MimeroLoanDisplay card per loan, and
 * always adds the summary. A card for a null loan is an empty shimmering placeholder. A loaded
 * card shows a title row and a pay row, and its loan number and amount rows expand when tapped.
 * Each card keeps its own expanded flag, and LoanRow draws every label and value pair.
 */
package mimero.ui

import android.icu.text.NumberFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.ralmetia.loans.client.res.R
import snui.theme.ThemeTokens
import snui.theme.backgroundColor
import snui.theme.cardBackground
import snui.theme.placeholderColor
import snui.theme.textColor
import mimero.MimeroNetPay
import mimero.MimeroNetPayLoan

/**
 * Lays a title and a value side by side, 4dp apart and top-aligned, both in the theme text colour;
 * the calls here rely on the default modifier.
 */
@Composable
private fun LoanRow(
  title  : String,
  value  : String,
  modifier: Modifier = Modifier,
  titleStyle: TextStyle = ThemeTokens.typography.label,
  valueStyle: TextStyle = ThemeTokens.typography.value
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.Top,
  ) {
    Text(
      text = title,
      modifier = modifier,
      color = textColor,
      style = titleStyle
    )
    Text(
      text = value,
      modifier = modifier,
      color = textColor,
      style = valueStyle
    )
  }
}

@Composable
fun MimeroLoanDisplay(
  loan  : MimeroNetPayLoan?,
  modifier: Modifier = Modifier
) {
  // Starts collapsed and is flipped only by the clickable below, which is attached only when the
  // borrower is not blank.
  var loanExpanded by remember { mutableStateOf(false) }

  // The order matters: the placeholder sits over the background, and the 72dp minimum height gives
  // the empty placeholder a visible size. Because padding comes before clickable, taps land inside
  // the 12dp by 8dp inset.
  val shape = MaterialTheme.shapes.medium
  // A missing loan is drawn as a shimmering placeholder card
  val finalModifier = modifier
    .fillMaxWidth()
    .let { if (loan == null) it.defaultMinSize(minHeight = 72.dp) else it }
    .background(cardBackground, shape)
    .placeholder(
      visible = loan == null,
      color = placeholderColor,
      highlight = PlaceholderHighlight.shimmer(),
    )
    .padding(horizontal = 12.dp, vertical = 8.dp)
    .let { if (loan != null && loan.borrower.isNotBlank()) it.clickable { loanExpanded = !loanExpanded } else it }

  Box(
    modifier = finalModifier,
    contentAlignment = Alignment.TopStart
  ) {
    if (loan != null) {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // A blank borrower switches the title to the type label with the description as the value;
        // such a card cannot expand and shows no chevron.
        LoanRow(
          title = stringResource(if (loan.borrower.isBlank()) R.string.mimero_loan_display_type else R.string.mimero_loan_display_borrower),
          value = if (loan.borrower.isBlank()) loan.description else loan.borrower,
        )
        // With no fraction digits the loan amount is shown as whole currency units, so 1234.56
        // appears without decimals.
        val loanAmountNF = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)
        loanAmountNF.maximumFractionDigits = 0
        // The borrower check is repeated, so the extra rows stay hidden for a blank borrower even
        // if the flag is true.
        AnimatedVisibility(
          visible = loanExpanded && loan.borrower.isNotBlank(),
          enter = expandVertically(expandFrom = Alignment.Top),
        ) {
          Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ) {
            LoanRow(
              stringResource(R.string.mimero_loan_display_loan_no),
              loan.loanNo
            )
            LoanRow(
              stringResource(R.string.mimero_loan_display_loan_ammount),
              loanAmountNF.format(loan.loanAmount)
            )
          }
        }
        // Unlike the amount formatter, this keeps the locale's default fraction digits for the pay
        // value.
        val numFormatter = NumberFormat.getInstance(NumberFormat.ACCOUNTINGCURRENCYSTYLE)
        LoanRow(
          title = stringResource(R.string.mimero_loan_display_pay),
          value = numFormatter.format(loan.compensation),
          valueStyle = ThemeTokens.typography.bold
        )
      }
      // Drawn over the column at the card's right edge, pointing up while expanded and down while
      // collapsed.
      if (loan.borrower.isNotBlank()) {
        Icon(
          imageVector = ImageVector.vectorResource(if (loanExpanded) R.drawable.sn_icon_chevron_up else R.drawable.sn_icon_chevron_down),
          contentDescription = null,
          modifier = Modifier.align(Alignment.CenterEnd),
        )
      }
    }
  }
}

@Composable
fun MimeroNetPayScreen(
  netPay: MimeroNetPay
) {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // weight(1f) makes the no-data view fill the height that the summary leaves free.
    if (netPay.loans.isEmpty()) {
      MimeroNoDataDisplay(Modifier.weight(1f))
    } else {
      // The same fillMaxSize modifier goes to the list and to every card, where MimeroLoanDisplay
      // adds its own width and padding.
      val modifier = Modifier.fillMaxSize()
      LazyColumn(
        modifier = modifier.background(backgroundColor).weight(1f),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        items(netPay.loans) { loan ->
          MimeroLoanDisplay(loan, modifier)
        }
      }
    }
    // Drawn in both branches, under the list or the no-data view.
    MimeroNetPaySummaryDisplay(netPay.netPaySummary)
  }
}
