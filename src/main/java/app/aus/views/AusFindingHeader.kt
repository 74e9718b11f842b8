package app.aus.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import aus.AusFinding

/**
 * A finding's card headed by the loan: the loan's title is its purpose and its subtitle its
 * number, as the AUS view model fills them.
 */
@Composable
fun drawHeaderRow(ausFinding: AusFinding, loanTitle: String, loanSubtitle: String, modifier: Modifier = Modifier) =
    drawDetail(ausFinding, loanNumber = loanSubtitle, loanPurpose = loanTitle, modifier = modifier)
