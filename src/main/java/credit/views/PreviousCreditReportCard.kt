/*
 * Renders one credit report as a clickable card. A shaded left column shows the qualifying score,
 * and a right column shows the borrower names and a label for the credit-check type. Tapping
 * anywhere on the card calls reportClicked with the same report passed in. The Row's intrinsic
 * height lets both columns stretch to the height of the taller one.
 */
package credit.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralmetia.loans.client.app.R
import credit.CreditReport
import app.hermes.CreditType
import snui.theme.AppThemeHolder
import snui.theme.titleSmall
import snui.theme.bodyMedium
import snui.theme.labelSmall
import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.dimensions

@Composable
fun showReportCard(borrowerNames:String,report:CreditReport,reportClicked:(CreditReport)->Unit){
    // The 58.dp minimum height keeps a floor when both text lines are short. Because the shadow
    // comes before clickable in the chain, the whole shadowed card is the touch target.
    Card(modifier= Modifier.fillMaxWidth().defaultMinSize(minHeight = 58.dp).shadow(ThemeTokens.dimensions.cardElevation).clickable { reportClicked(report) }, ){
        // IntrinsicSize.Max sizes the row to its tallest child. This gives each column's
        // fillMaxHeight a bounded height to fill.
        Row(modifier= Modifier.height(IntrinsicSize.Max)){
            // The background is applied before the padding, so the shading also covers the 8.dp
            // side padding. fillMaxHeight stretches that shading down the full height of the row.
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, modifier= Modifier.background(ThemeColors.surfaceElevation1).padding(horizontal = 8.dp).fillMaxHeight()){
                Text(report.qualifyingScore.toString(),style=AppThemeHolder.typography.titleSmall)
            }
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment=Alignment.Start, modifier= Modifier.padding(start = 8.dp).fillMaxHeight()){
                Text(borrowerNames,style=AppThemeHolder.typography.bodyMedium)
                Text(
                    text=when (report.creditType){
                        CreditType.SOFT->stringResource(R.string.soft_credit_check)
                        CreditType.HARD->stringResource(R.string.hard_credit_check)
                        else->""
                    },
                    fontSize = 13.sp, style=AppThemeHolder.typography.labelSmall, color = ThemeColors.onBrandColor)
            }
        }
    }
}
