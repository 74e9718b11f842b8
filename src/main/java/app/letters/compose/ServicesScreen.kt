/*
 * Renders a services screen with the same themed top bar and column layout as the letters screen,
 * holding a credit-check button and an AUS button. Titles and subtitles are derived only from the
 * plain values passed in. Each nullable run callback is handed unchanged to its button, and the
 * screen keeps no state of its own.
 */
package app.letters.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import snui.theme.ThemeTokens
import theme.screenBackground
import utils.formatDate
import com.ralmetia.loans.client.resources.R

/**
 * creditScore and the two AUS strings decide what each button shows; creditUpdatedDate matters
 * only when a score is present.
 */
@Composable
fun ServicesScreen(
    creditScore:Int,
    creditUpdatedDate:String,
    ausVendor:String,
    ausStatus:String,
    onRunCreditCheck: (() -> Unit)?,
    onRunAus: (() -> Unit)?,
    backClicked:()->Unit,
    exitClicked:()->Unit
) {
    Scaffold(
        topBar = {
            val containerColor: Color = ThemeTokens.colors.appBarBackground
            val titleContentColor: Color = ThemeTokens.colors.appBarContent
            TopAppBar(
                title = { Text(stringResource(R.string.lo1003_services))},
                navigationIcon = { IconButton(backClicked) { BackArrow() } },
                actions = { IconButton(exitClicked) { Close() } },
                backgroundColor = containerColor,
                contentColor = titleContentColor
            )
        }
    ) {
        // The credit subtitle appears for any score above Int.MIN_VALUE, zero and negatives
        // included; the date fragment is appended to the score text only when formatDate returns
        // non-null, so a score of 720 with formatDate returning null passes just "720" as the
        // argument.
        Column (modifier = Modifier
            .fillMaxHeight()
            .padding(it)
            .background(screenBackground)
            .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start){
            // Int.MIN_VALUE marks a missing credit score
            ServiceButton(icon = ImageVector.vectorResource(R.drawable.sn_icon_credit_card),
                title = stringResource(R.string.lo1003_run_credit_check),
                subtitle = if (creditScore > Int.MIN_VALUE) stringResource(R.string.lo1003_credit_score_concat, creditScore.toString()+ (formatDate(creditUpdatedDate)?.let { stringResource(R.string.lo1003_credit_date_concat, it) } ?: "")) else null,
                onClick = onRunCreditCheck)
            // Both parts must be non-blank, so whitespace-only input counts as missing; vendor "A"
            // with status "B" gives "A - B", while an empty status gives null.
            val subtitle = if(ausVendor.isBlank() || ausStatus.isBlank()) null else "$ausVendor - $ausStatus"
            // The title switches to the re-run wording exactly when a subtitle exists, tying it to
            // the same blank check.
            ServiceButton(icon = ImageVector.vectorResource(R.drawable.sn_icon_document_sign),
                title = if(subtitle == null) stringResource(R.string.lo1003_run_aus) else stringResource(R.string.lo1003_re_run_aus),
                subtitle = subtitle,
                onClick = onRunAus
            )
        }
    }
}
