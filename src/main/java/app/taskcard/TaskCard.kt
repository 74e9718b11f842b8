/*
 * Renders a clickable task card whose look is driven by a TaskStatus value. TaskCard passes its
 * enabled, selected, dimmed and click arguments to SNUISlotCardButton and supplies TaskSlot as the
 * slot content. TaskSlot picks the leading icon, using the status drawable for Completed, Rejected
 * and Pending and the caller's icon otherwise, and draws it in a tinted circle. Next to it, a
 * column shows the title, an optional status caption and a one-line subtitle. Every per-status
 * color, drawable and caption comes from the TaskStatus fields.
 */
package app.taskcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.AppResources.R
import snui.theme.ThemeTokens
import snui.theme.subtitleColor
import snui.widget.SNUISlotCardButton

/**
 * The enabled flag defaults to false, so a card is disabled unless the caller opts in; dimmed is
 * forwarded unchanged as topSpace.
 */
@Composable
fun TaskCard(
    enabled: Boolean = false,
    selected: Boolean,
    dimmed: Boolean,
    icon: ImageVector?,
    title: String,
    subtitle: String,
    status: TaskStatus,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    SNUISlotCardButton(
        isEnabled = enabled,
        isActive = selected,
        topSpace = dimmed,
        onClick = onClick,
        modifier = modifier,
        slot = {
            TaskSlot(
                icon = icon,
                status = status,
                title = title,
                subtitle = subtitle
            )
        }
    )
}

/**
 * Emits the icon box and the text column as sibling children, so their placement relative to each
 * other depends on how SNUISlotCardButton lays out its slot.
 */
@Composable
private fun TaskSlot(
    icon: ImageVector?,
    status: TaskStatus,
    title: String,
    subtitle: String,
) {

    // A local var shadows the parameter so the status branches below can replace it, while
    // Incomplete and Urgent keep whatever the caller passed.
    var icon = icon

    // Completed, rejected and pending tasks show the status icon instead of the task's own icon
    if (status == TaskStatus.Completed) {
        // If a status had no drawable id, the caller's icon would be kept rather than cleared.
        status.icon?.let {
            icon = ImageVector.vectorResource(id = it)
        }
    } else if (status == TaskStatus.Rejected) {
        status.icon?.let {
            icon = ImageVector.vectorResource(id = it)
        }
    } else if (status == TaskStatus.Pending) {
        status.icon?.let {
            icon = ImageVector.vectorResource(id = it)
        }
    }

    // With no icon at all, for example Incomplete with a null icon, no circle is drawn and the
    // column starts at the card's content edge.
    icon?.let {
        Box(
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(CircleShape)
                .background(status.background)
                .size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = it,
                contentDescription = stringResource(id = R.string.borrower_task_icon_description),
                modifier = Modifier.size(24.dp),
                tint = status.tint
            )
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = ThemeTokens.colors.shapeDefault,
            style = ThemeTokens.typography.heading,
        )
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside this lambda, subtitle is the caption's string resource id, shadowing the
            // String parameter; Completed and Incomplete have none, so only the caller's subtitle
            // appears.
            status.subtitle?.let { subtitle ->
                Text(
                    text = stringResource(id = subtitle),
                    color = if (status == TaskStatus.Pending) {
                        subtitleColor
                    } else {
                        status.tint
                    },
                    style = ThemeTokens.typography.caption,
                )
            }
            // This is the String parameter again, cut to one line with an ellipsis so a long
            // subtitle cannot wrap the row.
            Text(
                text = subtitle,
                color = subtitleColor,
                style = ThemeTokens.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
