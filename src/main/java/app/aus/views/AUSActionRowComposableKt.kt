/*
 * Draws a full-width, bordered, tappable row with three parts: a caller-chosen tinted icon, a
 * label and a fixed chevron at the end. A tap anywhere on the row calls clicked.
 */
package app.aus.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.ralmetia.loans.client.resources.R
import theme.appShapes
import theme.appTypography
import theme.borderColor

/**
 * iconId must be a vector drawable resource id, because it is loaded with vectorResource.
 */
@Composable
fun ActionRow(
    modifier: Modifier = Modifier,
    iconId: Int,
    iconTint: Color,
    displayText: String,
    clicked: () -> Unit,
) {
    // height(IntrinsicSize.Max) makes the row as tall as its tallest child, but never under 42dp.
    // That gives the two icons' fillMaxHeight a bounded height to fill, so they stay centred when
    // the label wraps onto several lines.
    Row(
        modifier = modifier
            .border(1.dp, borderColor, appShapes.border)
            .defaultMinSize(minHeight = 42.dp)
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .clickable { clicked() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = iconId),
            contentDescription = stringResource(R.string.snui_unlock_icon),
            modifier = Modifier.padding(start = 16.dp).fillMaxHeight(),
            tint = iconTint
        )
        // weight(1f) gives the label all the width the two icons leave, which keeps the chevron at
        // the end edge and makes long text wrap.
        Text(
            text = displayText,
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            style = appTypography.label
        )
        // No tint is passed, so the Material Icon default from LocalContentColor applies.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.sn_icon_chevron_right_small),
            contentDescription = stringResource(R.string.snui_right_chevron_icon),
            modifier = Modifier.padding(end = 22.dp).fillMaxHeight()
        )
    }
}
