/*
 * Renders a letters screen with a themed top bar and two mail-icon buttons, one for the
 * pre-qualification letter and one for the pre-application letter. The caller owns all state: it
 * passes in each letter's last-sent text and the click callbacks, and the screen only reports
 * clicks back through them. Each nullable send callback goes to its button's onClick unchanged.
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
import com.ralmetia.loans.client.resources.R

/**
 * A null last-sent value leaves that button without a subtitle; back and exit callbacks are
 * required, while either send callback may be null.
 */
@Composable
fun LettersScreen(
    preQualLastSent:String?,
    onSendPreQual: (() -> Unit)?,
    preAppLastSent:String?,
    onSendPreApp: (() -> Unit)?,
    backClicked:()->Unit,
    exitClicked:()->Unit
) {
    // The top bar takes its colors from ThemeTokens, with back wired to the navigation icon and
    // exit to the trailing action.
    Scaffold(
        topBar = {
            val containerColor: Color = ThemeTokens.colors.appBarBackground
            val titleContentColor: Color = ThemeTokens.colors.appBarContent
            TopAppBar(
                title = { Text(stringResource(R.string.lo1003_letters))},
                navigationIcon = { IconButton(backClicked) { BackArrow() } },
                actions = { IconButton(exitClicked) { Close() } },
                backgroundColor = containerColor,
                contentColor = titleContentColor
            )
        }
    ) {
        // Modifier order matters: padding(it) first keeps content clear of the top bar, the
        // background then fills what remains, and the last padding only insets the buttons.
        Column (modifier = Modifier
            .fillMaxHeight()
            .padding(it)
            .background(screenBackground)
            .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start){
            // Both buttons share one last-sent string resource, so a non-null preQualLastSent or
            // preAppLastSent is simply inserted as its single argument.
            ServiceButton(icon = ImageVector.vectorResource(R.drawable.sn_icon_mail),
                title = stringResource(R.string.lo1003_send_pre_qual),
                subtitle = if(preQualLastSent == null) null else
                    stringResource(R.string.lo1003_pre_qual_app_last_sent, preQualLastSent),
                onClick = onSendPreQual)
            ServiceButton(icon = ImageVector.vectorResource(R.drawable.sn_icon_mail),
                title = stringResource(R.string.lo1003_send_pre_app),
                subtitle = if(preAppLastSent == null) null else
                    stringResource(R.string.lo1003_pre_qual_app_last_sent, preAppLastSent),
                onClick = onSendPreApp
            )
        }
    }
}
