/*
 * Shows a date in a rounded surface box, with a shimmering placeholder while the date is null. It
 * also offers an icon button that batches rapid presses. DateDisplay keeps no state and renders
 * only what it is given. DateSelector keeps a press counter: its click handler raises it, and a
 * keyed effect hands the total to onValue and resets it to zero.
 */
package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import format.util.debouncedClickable
import snui.theme.AppThemeHolder
import snui.theme.ThemeTokens
import snui.theme.ThemeColors
import app.drawing.DateUtils2
import java.util.Date
import kotlinx.coroutines.delay

@Composable
fun DateDisplay(
    date: Date?,
    modifier: Modifier = Modifier
) {
    val theme = ThemeTokens.shapes.large
    // The placeholder covers the box while date is null. The height is fixed at 40 dp with at
    // least 108 dp of width, and the 8 dp padding is applied inside that size.
    Box(
        modifier = modifier
            .background(ThemeColors.getSurfaceLight(), theme)
            .placeholder(
                visible = date == null,
                color = ThemeColors.getPlaceholderColor(),
                highlight = PlaceholderHighlight.shimmer()
            )
            .height(40.dp)
            .defaultMinSize(minWidth = 108.dp)
            .wrapContentSize()
            .padding(8.dp)
    ) {
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = DateUtils2.formatDate(date),
            style = AppThemeHolder.current.textStyleBold,
            color = ThemeTokens.colors.onSurface
        )
    }
}

@Composable
fun DateSelector(
    count: Int,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    onValue:(value:Int) -> Unit = {}
) {
    /**
     * Raise the number for every press
     */
    var press by remember {
        // Holds presses not yet reported, where zero means nothing is pending.
        mutableStateOf(0)
    }
    /**
     * This throttles the events: the presses are reported together after 500 ms.
     */
    LaunchedEffect(key1 = press) {
        // Each press changes the key, which cancels the running delay and starts a new one, so
        // onValue fires only after 500 ms without a press. Example: three presses 100 ms apart
        // give one onValue(3) about 500 ms after the third.
        delay(500)
        if(press != 0) {
            onValue(press)
            // Resetting to zero relaunches the effect once more, and that run finds zero and
            // reports nothing, as does the run on first composition.
            press = 0
        }
    }
    Box(
        modifier = modifier
            .background(ThemeColors.getSurfaceLight(), ThemeTokens.shapes.large)
            .wrapContentSize()
            .padding(8.dp)
            .debouncedClickable( isActive, debounceMs = 50 )
            {
                press ++
            }
    ) {
        // count is passed as the vector resource id for the icon.
        Icon(
            imageVector = ImageVector.vectorResource(count),
            contentDescription = "DateSelector"
        )
    }
}
