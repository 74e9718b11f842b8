/*
 * Shows one pay period as a row holding a back selector, the period's date and a forward selector,
 * spaced 8 dp apart and centred vertically. The caller owns the enable flags and the click
 * handlers, which are passed straight through.
 */
package snui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import mimero.PayPeriod
import com.ralmetia.loans.client.resources.R
import widget.DateDisplay
import widget.DateSelector

// The same modifier is applied to the row and to each of its children.
@Composable
fun show(
    payPeriod: PayPeriod,
    previousEnabled: Boolean,
    nextEnabled: Boolean,
    modifier: Modifier = Modifier,
    onPreviousClick: (years: Int) -> Unit = {},
    onNextClick: (years: Int) -> Unit = {}
) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // onPreviousClick is handed over as onValue, so whatever Int the selector reports reaches
        // the caller unchanged.
        DateSelector(count = R.drawable.sn_icon_chevron_left,
            isActive = previousEnabled,
            modifier = modifier,
            onValue = onPreviousClick)
        DateDisplay(date = payPeriod.date, modifier = modifier)
        DateSelector(count = R.drawable.sn_icon_chevron_right,
            isActive = nextEnabled,
            modifier = modifier,
            onValue = onNextClick)
    }
}
