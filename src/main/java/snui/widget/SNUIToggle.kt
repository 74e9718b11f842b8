/*
 * Draws a pill-shaped on/off switch whose thumb can be tapped or dragged. The thumb's position
 * comes from a swipeable state with two anchors, and the track colour comes from colorFor through
 * colorAnim. When the caller changes checked or enabled, LaunchedEffect moves the thumb and
 * recolours the track. When a swipe settles on a new value, DisposableEffect reports it through
 * onChange.
 */
package snui.widget

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import snui.theme.ThemeColors

@OptIn(ExperimentalMaterialApi::class)
@Composable fun SNUIToggle(checked: Boolean, enabled: Boolean, modifier: Modifier = Modifier, width: Dp = 38.dp, height: Dp = 20.dp, thumbSize: Dp = 16.dp, thumbPadding: Dp = 2.dp, onChange: (Boolean) -> Unit){
    // Remembered once with the first colour, so later colours arrive only through the animateTo
    // calls below.
    val colorAnim = remember { Animatable(colorFor(checked, enabled)) }

    val state = rememberSwipeableState(checked, animationSpec = TweenSpec(durationMillis = 100), confirmStateChange = { true })
    // Thumb travel in pixels. With the defaults, 16dp + 2dp = 18dp, which puts the padded thumb's
    // right edge at 18 + 2 + 16 + 2 = 38dp, the track's end.
    val trackWidth = with(LocalDensity.current) { (thumbSize + thumbPadding).toPx() }
    val anchors = mapOf(0f to false, trackWidth to true)
    val scope = rememberCoroutineScope()

    // One coroutine moves the thumb and then recolours the track. A new checked or enabled value
    // cancels it and starts it again.
    LaunchedEffect (checked, enabled) {
        state.animateTo(checked)
        colorAnim.animateTo(colorFor(checked, enabled))
    }

    Box(modifier = modifier
        .background(colorAnim.value, CircleShape)
        .width(width)
        .height(height)
        .clickable(enabled) {
            // A tap only reports the inverse; the thumb moves once the caller passes the new
            // checked value back.
            onChange(!checked)
        }
        .swipeable(state, anchors, Orientation.Horizontal, enabled, false, thresholds = { _, _ -> FractionalThreshold(.3f) }), contentAlignment = Alignment.CenterStart){
        Box(modifier = Modifier
            .offset { IntOffset(state.offset.value.roundToInt(), 0) }
            .padding(thumbPadding)
            .background(ThemeColors.thumbColor(), CircleShape)
            .size(thumbSize)
        )
    }

    // A swipe settled on a value the caller does not know yet: report it and recolour the track
    DisposableEffect(state.currentValue) {
        // Equal values, as after a caller-driven animateTo, report nothing, so those changes are
        // not echoed back.
        if (checked != state.currentValue){
            onChange(state.currentValue)
            scope.launch{
                colorAnim.animateTo(colorFor(state.currentValue, enabled))
            }
        }
        onDispose {}
    }
}

/**
 * Picks one theme colour for each of the four checked and enabled combinations.
 */
private fun colorFor(checked: Boolean, enabled: Boolean) = if (checked && enabled) ThemeColors.checkedColor() else if (checked && !enabled) ThemeColors.checkedDisabledColor() else if (!checked && enabled) ThemeColors.uncheckedColor() else ThemeColors.uncheckedDisabledColor()
