/*
 * Holds Compose modifiers and small helpers for UI tests, debounced clicks, colors, drawable
 * lookup by name, TextView text rewriting and shimmering loading placeholders. The debounced click
 * pairs remembered state with a LaunchedEffect keyed on that state to re-enable itself. The
 * placeholder modifier builds on the test-tag modifier so tests can tell the loading and loaded
 * states apart.
 */
package format.util

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.core.graphics.ColorUtils

import snui.theme.ThemeColors
import snui.theme.ThemeTokens
import snui.theme.placeholder

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.shimmer
import com.google.accompanist.placeholder.placeholder

import kotlinx.coroutines.delay

// Also exposes the test tag as a resource id to UI tests.
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.applyTestTag(tag: String): Modifier = testTag(tag).semantics { testTagsAsResourceId = true }

/**
 * Gives Java callers a static function that takes the modifier as an ordinary argument.
 */
@JvmName("applyTestTagTo")
fun applyTestTag(modifier: Modifier, test_tag: String): Modifier = modifier.applyTestTag(test_tag)

/**
 * A tap sets the state, which disables clickable and restarts the effect. The effect waits
 * debounceMs and then clears the state: with the default 300 ms, a second tap 100 ms later is
 * ignored.
 */
fun Modifier.debouncedClickable(enabled: Boolean, debounceMs: Long = 300L, onClick: () -> Unit): Modifier = composed {
    // While set, further clicks are blocked until the debounce delay has passed.
    var click by remember { mutableStateOf(!enabled) }
    // Keyed on click, so each change cancels the running effect and starts a new one, and only the
    // set state waits.
    LaunchedEffect(click) { if (click) { delay(debounceMs); click = !click } }
    Modifier.clickable(enabled = enabled && !click) { click = !click; onClick() }
}

/**
 * Color.parseColor throws IllegalArgumentException for strings it does not recognize.
 */
fun String.parseHexColor(): Int =
    Color.parseColor(this)

/**
 * Null stays null; "sn-icon-star" becomes " star", keeping the space left by the dash after the
 * prefix.
 */
fun String?.iconResourceName(): String? =
    this?.removePrefix("sn-icon")?.replace("-", " ")

/**
 * Resource names use underscores, so dashes are converted first; getIdentifier returns 0 when no
 * drawable matches.
 */
fun String?.getDrawableResourceId(context: Context): Int =
    context.resources.getIdentifier(this?.replace('-', '_'), "drawable", context.packageName)

/**
 * Only very dark colors count, with relative luminance below 0.05.
 */
fun androidx.compose.ui.graphics.Color.isColorDark(): Boolean =
    ColorUtils.calculateLuminance(toArgb()) < 0.05f

fun TextView.setTextFromResource(@StringRes res: Int) {
    setFormattedText(context.getString(res))
}

fun TextView.setFormattedText(string: String) {
    // Every "{sn" gains an underscore, so "{snName}" is shown as "{_snName}".
    this.text = string.replace("{sn", "{_sn")
}

fun Modifier.themedPlaceholder(visible: Boolean, shape: Shape? = null): Modifier =
    composed {
        // The tag switches to "Loading Skeleton" while the shimmer is visible.
        Modifier.placeholder(
            visible = visible,
            color = ThemeColors.placeholder,
            shape = shape ?: ThemeTokens.shapes.placeholder,
            highlight = PlaceholderHighlight.shimmer()
        ).applyTestTag(if (visible) "Loading Skeleton" else "Placeholder")
    }
