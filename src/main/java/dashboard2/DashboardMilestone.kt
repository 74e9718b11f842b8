/*
 * Renders one milestone row of a step-by-step progress list, with a step indicator on the left, a
 * status label and title beside it, and the subtitle shown as body text while expanded.
 * showMilestone picks one color from the milestone's complete and current flags and passes it to
 * drawMilestoneStep as lineColor, so the indicator border, connector and status label share it.
 * The expanded flag is local to the row, starts from currentStep and is toggled by clicks only
 * when expandable is true. drawMilestoneStep draws either a numbered circle or a check icon, with
 * connector lines chosen by comparing stepNumber to totalSteps.
 */
package dashboard2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.ComponentModel.Milestone
import com.ralmetia.loans.client.resources.R
import format.util.applyTestTag
import theme.appTypography
import snui.theme.brandColor
import theme.currentStepColor
import snui.theme.onBrandColor
import theme.onCurrentStepColor
import snui.theme.surfaceLight

/**
 * Places every child in one ConstraintLayout: the step column on the left edge, status and title
 * stacked to its right, the body or a spacer under the title, and an optional chevron at the right
 * edge.
 */
@Composable
fun showMilestone(milestone: Milestone, expandable: Boolean = false) {

    // remember has no key, so this initial value is read only on first composition; a later change
    // to currentStep does not re-expand or collapse the row.
    val (expanded, setExpanded) = remember { mutableStateOf(milestone.currentStep) } // expand if current step

    // A milestone flagged both complete and current is styled as complete, because complete is
    // checked first.
    val bgColor = when {
        milestone.complete -> brandColor()
        milestone.currentStep -> onBrandColor()
        else -> surfaceLight()
    }

    // The whole row is clickable even when expandable is false, but then a click changes no state.
    val modifier = Modifier.fillMaxWidth()
        .clickable {
            if (expandable) setExpanded(!expanded)
        }

    ConstraintLayout(modifier = modifier) {
        // All five references are created on every composition, though chevron is only constrained
        // when expandable is true.
        val (step, status, name, body, chevron) = createRefs()

        // step indicator on the left, spanning the full height
        drawMilestoneStep(
            milestone = milestone,
            lineColor = bgColor,
            modifier = Modifier
                .constrainAs(step) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // fillToConstraints stretches the step column from the row's top to its
                    // bottom, so the connector that uses fillMaxHeight inside it runs down to the
                    // row's bottom edge.
                    height = Dimension.fillToConstraints
                }
                .applyTestTag("${milestone.title} Milestone Progress: ${milestone.stepNumber}/${milestone.totalSteps}")
        )

        // Uses the same branch order as bgColor, so the status label and its color always match;
        // for example, a milestone that is both complete and current reads as complete.
        Text(
            text = LocalContext.current.getString(
                when {
                    milestone.complete -> R.string.milestone_complete
                    milestone.currentStep -> R.string.milestone_current_step
                    else -> R.string.milestone_upcoming
                }
            ),
            modifier = Modifier
                .constrainAs(status) {
                    top.linkTo(parent.top)
                    start.linkTo(step.end)
                }
                .applyTestTag("${milestone.title} Milestone Status"),
            color = bgColor,
            style = appTypography().label
        )

        // A null title becomes an empty string, so the row still lays out.
        Text(
            text = milestone.title ?: "",
            modifier = Modifier.constrainAs(name) {
                top.linkTo(status.bottom)
                start.linkTo(status.start)
                // The title is chained between the status label and the body reference, so it
                // needs body to exist in both the expanded and the collapsed branch.
                bottom.linkTo(body.top)
            },
            color = MaterialTheme.colors.onSurface,
            style = appTypography().title
        )

        if (expanded) {
            AnimatedVisibility(
                visible = expanded,
                modifier = Modifier.constrainAs(body) {
                    // The body starts 8dp below the title and keeps a 24dp bottom margin, which is
                    // what makes an expanded row taller than a collapsed one.
                    top.linkTo(name.bottom, 8.dp)
                    start.linkTo(name.start)
                    end.linkTo(parent.end, 8.dp)
                    bottom.linkTo(parent.bottom, 24.dp)
                    // fillToConstraints with the end margin makes the subtitle wrap between the
                    // title's start and 8dp from the row's right edge.
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(
                    text = milestone.subtitle ?: "",
                    modifier = Modifier.applyTestTag("${milestone.title} Body Text"),
                    color = MaterialTheme.colors.onSurface,
                    style = appTypography().body
                )
            }
        } else {
            // keeps the collapsed row at its minimum height
            Spacer(
                Modifier
                    .height(24.dp)
                    .constrainAs(body) {
                        // The spacer takes the body reference, so the title's link to body.top
                        // still resolves while the row is collapsed.
                        top.linkTo(name.bottom)
                        start.linkTo(name.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            )
        }

        // The chevron appears only for expandable rows, and its icon and spoken description both
        // follow the current expanded value.
        if (expandable) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    if (expanded) R.drawable.sn_icon_chevron_up_small
                    else R.drawable.sn_icon_chevron_down_small
                ),
                contentDescription = LocalContext.current.getString(
                    if (expanded) R.string.milestone_close_description
                    else R.string.milestone_expand_description
                ),
                modifier = Modifier.constrainAs(chevron) {
                    // Linking to status.top and name.bottom centers the chevron vertically on the
                    // label and title pair.
                    top.linkTo(status.top)
                    bottom.linkTo(name.bottom)
                    end.linkTo(parent.end, 18.dp)
                }
            )
        }
    }
}

/**
 * Draws a fixed-width column with the indicator at the top and a connector below it; showMilestone
 * never passes isLast, so in that call it is false.
 */
@Composable
private fun drawMilestoneStep(
    milestone: Milestone,
    lineColor: Color,
    modifier: Modifier,
    isLast: Boolean = false
) {
    Column(
        modifier = modifier.width(56.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // An upcoming step gets a white circle with the text and border in lineColor, which is
        // surfaceLight here, while the current step gets currentStepColor with onCurrentStepColor
        // text.
        if (!milestone.complete) {
            // circle showing "step/total"
            Box(
                modifier = Modifier
                    .background(
                        if (milestone.currentStep) currentStepColor() else Color.White,
                        CircleShape
                    )
                    .border(1.dp, SolidColor(lineColor), CircleShape)
                    .size(32.dp)
            ) {
                // Shows the position as a fraction, for example "3/5" for step 3 of 5.
                Text(
                    text = "${milestone.stepNumber}/${milestone.totalSteps}",
                    modifier = Modifier.align(Alignment.Center),
                    color = if (milestone.currentStep) onCurrentStepColor() else lineColor,
                    style = appTypography().label
                )
            }
        } else {
            // The 30dp box holds the check icon, offset 8dp from the top, plus short connector
            // stubs above and below it.
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth()
            ) {
                // Because && binds tighter than ||, this reads stepNumber != 1 || (totalSteps -
                // stepNumber != 1 && isLast); with isLast false it reduces to stepNumber != 1, so
                // step 1 of 4 gets no top stub and step 2 of 4 does.
                if (milestone.stepNumber != 1 || milestone.totalSteps - milestone.stepNumber != 1 && isLast) {
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(10.dp)
                            .align(Alignment.TopCenter),
                        color = brandColor()
                    )
                }

                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.sn_icon_check_circle),
                    contentDescription = LocalContext.current.getString(R.string.milestone_complete_icon_description),
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 8.dp),
                    tint = brandColor()
                )

                // The last step gets no bottom stub, which matches the trailing connector that is
                // also left out when stepNumber equals totalSteps.
                if (milestone.stepNumber != milestone.totalSteps) {
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .height(2.dp)
                            .align(Alignment.BottomCenter),
                        color = brandColor()
                    )
                }
            }
        }

        // connecting line down to the next step
        if (milestone.stepNumber != milestone.totalSteps) Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight(),
            color = if (milestone.complete) lineColor else surfaceLight()
        )

    }
}
