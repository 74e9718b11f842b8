/*
 * Lists the task states that TaskSlot renders, each carrying an icon tint, a circle background, an
 * optional drawable id and an optional caption string id. Entries that omit arguments fall back to
 * the neutral defaults.
 */
package app.taskcard

import androidx.compose.ui.graphics.Color
import com.ralmetia.loans.client.AppResources.R
import snui.theme.errorColor
import snui.theme.errorContainer
import snui.theme.neutralColor
import snui.theme.neutralContainer
import snui.theme.onBrandColor
import snui.theme.successColor
import snui.theme.surfaceLight
import snui.theme.warningColor

/**
 * Icon and subtitle are Android resource ids, and null means TaskSlot draws no status icon or no
 * caption.
 */
enum class TaskStatus(
    val tint: Color = neutralColor,
    val background: Color = neutralContainer,
    val icon: Int? = null,
    val subtitle: Int? = null
) {
    /**
     * Takes every default, so the card shows the caller's icon on neutral colors with no caption.
     */
    Incomplete(),
    Completed(
        tint = successColor,
        background = surfaceLight,
        icon = R.drawable.sn_icon_check,
        subtitle = null
    ),
    Rejected(
        tint = errorColor,
        background = errorContainer,
        icon = R.drawable.sn_icon_exit,
        subtitle = R.string.borrower_task_status_rejected_subtitle
    ),
    Pending(
        tint = neutralColor,
        background = neutralContainer,
        icon = R.drawable.sn_icon_time_arrow_2,
        subtitle = R.string.borrower_task_status_pending_subtitle
    ),
    /**
     * With no drawable, the caller's icon stays but is tinted warningColor on an onBrandColor
     * circle, followed by the urgent caption.
     */
    Urgent(
        tint = warningColor,
        background = onBrandColor,
        icon = null,
        subtitle = R.string.borrower_task_status_urgent_subtitle
    );
}
