/*
 * Draws a bordered card with the details of one AusFinding. drawDetail stacks four parts: a header
 * from drawHeaderRow, a pair of loan type and purpose columns, a divider, and a series of label
 * and value lines built with drawRow. Each nullable money or percentage field goes through
 * DimensionUtils only when it is present; otherwise it becomes an empty string, so its label still
 * shows beside a blank value. The header's icon, colours and title come only from the finding's
 * HeaderStyle. No state is kept between calls; every recomposition rebuilds the card from its
 * arguments.
 */
package app.aus.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawing.DateUtils2
import app.drawing.DimensionUtils
import com.ralmetia.loans.client.resources.R
import aus.AusFinding
import snui.theme.AppThemeHolder
import snui.theme.ShapeDefaults
import snui.theme.getDefaultShapes
import snui.theme.ThemeColors

@Composable
fun drawDetail(ausFinding: AusFinding, loanNumber: String, loanPurpose: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, ThemeColors.borderColor, ShapeDefaults.getDefaultShapes().medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The date is formatted here with DateUtils2, so drawHeaderRow only shows a ready string.
        drawHeaderRow(loanNumber, ausFinding.headerStyle, DateUtils2.formatDate(ausFinding.date))
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 22.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.aus_loan_type),
                    style = AppThemeHolder.textStyles.label
                )
                // loanType is passed to stringResource, so it must hold a string resource id.
                // loanPurpose below is shown exactly as the caller gives it.
                Text(text = stringResource(ausFinding.loanType), style = AppThemeHolder.textStyles.value)
            }
            // The 32dp start padding is the only gap between the purpose column and the loan type
            // column.
            Column(
                modifier = Modifier
                    .padding(start = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.aus_loan_purpose),
                    style = AppThemeHolder.textStyles.label
                )
                Text(text = loanPurpose, style = AppThemeHolder.textStyles.value)
            }
        }
        // The 8dp horizontal inset keeps the divider off the card's border, and the 16dp vertical
        // padding spaces it from the blocks above and below.
        Divider(
            modifier = Modifier.padding(vertical = 16.dp, horizontal = 8.dp),
            color = ThemeColors.borderColor
        )
        // In this and the following rows, a null amount becomes "" instead of hiding the row, so
        // the list always keeps the same lines in the same order.
        drawRow(
            stringResource(R.string.aus_purchase_price),
            ausFinding.purchasePrice?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        drawRow(
            stringResource(R.string.aus_loan_amount),
            ausFinding.loanAmount?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        // All three ratios fill one format string. A null ratio still takes its slot as empty
        // text, so the fixed parts of the string stay and the other two keep their positions.
        drawRow(
            stringResource(R.string.aus_ltv_cltv_hcltv),
            stringResource(
                R.string.aus_ltv_cltv_hcltv_value,
                ausFinding.ltv?.let { DimensionUtils.formatPercent(it) } ?: "",
                ausFinding.cltv?.let { DimensionUtils.formatPercent(it) } ?: "",
                ausFinding.hcltv?.let { DimensionUtils.formatPercent(it) } ?: ""
            )
        )
        drawRow(
            stringResource(R.string.aus_piti),
            ausFinding.piti?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        drawRow(
            stringResource(R.string.aus_total_liabilities),
            ausFinding.totalLiabilities?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        // The front-end dti and backEndDti share one format string. A missing value leaves an
        // empty slot, as in the ratio row above.
        drawRow(
            stringResource(R.string.aus_dti),
            stringResource(
                R.string.aus_dti_value,
                ausFinding.dti?.let { DimensionUtils.formatPercent(it) } ?: "",
                ausFinding.backEndDti?.let { DimensionUtils.formatPercent(it) } ?: ""
            )
        )
        drawRow(
            stringResource(R.string.aus_assets_required),
            ausFinding.assetsRequired?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        drawRow(
            stringResource(R.string.aus_assets_verified),
            ausFinding.assetsVerified?.let { DimensionUtils.formatCurrency(it) } ?: ""
        )
        // Despite its name, doubleValue holds display text. The when covers true, false and null,
        // so a missing waiver shows as blank instead of "no".
        val doubleValue: String = when (ausFinding.propertyWaiver) {
            true -> stringResource(id = R.string.yes)
            false -> stringResource(id = R.string.no)
            null -> ""
        }
        drawRow(
            stringResource(R.string.aus_property_wavier),
            doubleValue
        )
    }
}

//region Private Functions
@Composable
private fun drawHeaderRow(loanNumber: String, style: AusFinding.HeaderStyle, date: String) {
    // The circle badge comes first with fixed sizes, so the text column always starts at the same
    // offset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp circle is filled with style.color(). The 18dp icon is centred on it and uses
        // style.tint(), so both colours come from the style.
        Box(
            modifier = Modifier
                .size(48.dp)
                .background(style.color(), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                ImageVector.vectorResource(id = style.iconId),
                contentDescription = stringResource(id = style.contentDescriptionId),
                modifier = Modifier.size(18.dp),
                tint = style.tint()
            )
        }
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank loan number, whether empty or only whitespace, drops this line entirely, and
            // the title then moves to the top of the column.
            if (loanNumber.isNotBlank()) {
                Text(
                    text = stringResource(R.string.aus_loan_number, loanNumber),
                    style = AppThemeHolder.textStyles.label
                )
            }
            Text(
                text = stringResource(id = style.titleId),
                style = AppThemeHolder.textStyles.header
            )
            Text(
                text = date,
                style = AppThemeHolder.textStyles.label
            )
        }
    }
}

@Composable
private fun drawRow(label: String, value: String) {
    // The bottom padding alone spaces consecutive rows. End padding keeps right-aligned values off
    // the card border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Text(
            text = label,
            style = AppThemeHolder.textStyles.rowLabel,
            textAlign = TextAlign.Start
        )
        // The label takes its natural width and weight(1f) gives the value all remaining space.
        // With TextAlign.End, values line up at the right edge, but a long label narrows the space
        // left for the value.
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            style = AppThemeHolder.textStyles.rowValue,
            textAlign = TextAlign.End
        )
    }
}
//endregion -- Private Functions
