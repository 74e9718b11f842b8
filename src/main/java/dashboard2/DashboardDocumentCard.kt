/*
 * Shows a document as a full-width card with a one-line title, a colored status caption, an
 * optional action icon at the end, and a bottom bar that reflects the observed submit state. The
 * submit status LiveData drives recomposition. Its value replaces the caption text and color, and
 * decides whether a progress bar (submitting) or a colored divider (submitted) is drawn along the
 * card's bottom edge. A tap passes the document to the caller's callback.
 */
package dashboard2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.ComponentModel
import cards.ComponentModel.Document
import cards.ComponentModel.Document.SubmitStatus
import com.ralmetia.loans.client.app.R
import format.util.getDrawableResourceId
import format.util.iconResourceName
import format.util.parseColorString
import format.util.applyTestTag
import snui.theme.AppThemeHolder
import snui.theme.AppTypography
import snui.theme.DisabledIconColor
import snui.theme.ProgressTrackColor
import snui.theme.AppTheme
import snui.theme.SubmitFailedColor
import snui.theme.SubmittedColor
import snui.theme.SubmittingColor

/**
 * The callback receives this same document, and only while document.clickable is true, because the
 * clickable modifier is disabled otherwise.
 */
@Composable
fun DocumentCardContent(document: Document, click: (ComponentModel) -> Unit) {
    // Before the LiveData emits, this is null and falls to the else branch, so the card shows the
    // document's own status and accent color.
    val submitStatus by document.submitStatus.observeAsState()
    // Despite its name, this holds the status caption, not the card heading. A null status gives
    // an empty caption.
    var title = document.status ?: ""
    // The color is parsed on every composition. It colors only the caption, and any submit state
    // overrides it.
    var accentColor = Color(parseColorString(document.accentColor))
    // While a submission is in progress or finished, its state replaces the status text and color
    when (submitStatus) {
        SubmitStatus.SUBMITTING -> {
            title = LocalContext.current.getString(R.string.submitting)
            accentColor = SubmittingColor
        }
        SubmitStatus.SUBMITTED -> {
            title = LocalContext.current.getString(R.string.submitted)
            accentColor = SubmittedColor
        }
        SubmitStatus.FAILED -> {
            title = LocalContext.current.getString(R.string.submit_failed)
            accentColor = SubmitFailedColor
        }
        else -> {}
    }

    AppTheme {
        val elevation = AppThemeHolder.dimens.cardElevation
        Card(
            modifier = Modifier.fillMaxWidth().clickable(enabled = document.clickable) { click(document) },
            elevation = elevation
        ) {
            ConstraintLayout {
                // progressRef and dividerRef are constrained only when their elements are shown.
                // The title links to iconRef only when an action icon exists, so it never anchors
                // to an icon that was not placed.
                val (titleRef, statusRef, progressRef, dividerRef, iconRef) = createRefs()

                Text(
                    text = document.title ?: "",
                    style = AppTypography.body1,
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.constrainAs(titleRef) {
                        top.linkTo(parent.top, 18.dp)
                        // With bias 0 the title stays at the start. It ends 16dp before the icon
                        // when there is one, otherwise 16dp before the parent's end.
                        // fillToConstraints limits its width to that span, so long titles
                        // ellipsize instead of running under the icon.
                        linkTo(
                            start = parent.start,
                            end = if (document.actionIcon != null) iconRef.start else parent.end,
                            startMargin = 16.dp,
                            endMargin = 16.dp,
                            bias = 0f
                        )
                        width = Dimension.fillToConstraints
                    }.applyTestTag("Document Title")
                )

                // The caption aligns with the title's start and sits 4dp below it. Its 18dp bottom
                // padding gives the card its bottom spacing, since nothing else is stacked below
                // it.
                Text(
                    text = title,
                    style = AppTypography.caption,
                    color = accentColor,
                    modifier = Modifier.padding(bottom = 18.dp).constrainAs(statusRef) {
                        start.linkTo(titleRef.start)
                        top.linkTo(titleRef.bottom, 4.dp)
                    }.applyTestTag("Document Status")
                )

                // The icon is centered vertically and sits 18dp from the end. It is tinted with
                // the disabled color whenever the card is not clickable.
                if (document.actionIcon != null) {
                    Icon(
                        imageVector = ImageVector.vectorResource(getDrawableResourceId(document.actionIcon, LocalContext.current)),
                        contentDescription = iconResourceName(document.actionIcon),
                        tint = if (document.clickable) AppThemeHolder.colors.primary else DisabledIconColor,
                        modifier = Modifier.constrainAs(iconRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, 18.dp)
                        }
                    )
                }

                // The bar is pinned to the parent's bottom across the full width, so it overlaps
                // the caption's bottom padding rather than adding height.
                if (submitStatus == SubmitStatus.SUBMITTING) {
                    LinearProgressIndicator(
                        color = SubmittingColor,
                        backgroundColor = ProgressTrackColor,
                        modifier = Modifier.height(4.dp).constrainAs(progressRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                    )
                }

                // After submission, a 2dp divider marks the bottom edge instead. For FAILED
                // neither element is drawn, and only the caption text and color change.
                if (submitStatus == SubmitStatus.SUBMITTED) {
                    Divider(
                        color = SubmittedColor,
                        modifier = Modifier.height(2.dp).constrainAs(dividerRef) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                    )
                }
            }
        }
    }
}
