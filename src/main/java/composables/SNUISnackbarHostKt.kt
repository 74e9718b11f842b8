/*
 * Shows snackbars whose styling travels inside the message string. showSNUISnackbar encodes the
 * display data and suspends until the snackbar ends. The host decodes it, draws it, dismisses it
 * on a timer and turns clicks into an action result, which then drives the caller's onClick or
 * onDismiss. The level extensions map each level to an icon, colors and a spoken description.
 */
package composables

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import pg.SNUISnackbarData as SnackbarData
import pg.SNUISnackbarDisplayData as SnackbarDisplayData
import pg.SNUISnackbarDisplayData.SnackbarLevel.*
import kotlinx.coroutines.delay
import snui.R
import snui.theme.ThemeColors
import snui.widget.snackbar

@Composable
fun SNUISnackBarHost(
  hostState: SnackbarHostState,
  modifier: Modifier = Modifier,
) {
  SnackbarHost(
    hostState = hostState,
    modifier = modifier,
  ) { data ->

    // The display data travels encoded in the snackbar message
    val snackbarData = SnackbarDisplayData.decode(data.message)

    // Keyed on the decoded data, so a different message restarts the timer; dismissing resumes the
    // waiting showSNUISnackbar with Dismissed, which runs onDismiss.
    LaunchedEffect(snackbarData) {
      if (snackbarData.indefinite) return@LaunchedEffect
      delay(7000L)
      hostState.currentSnackbarData?.dismiss()
    }

    // Clicking is enabled only when the display data has an actionLabel; performAction resumes
    // showSNUISnackbar with ActionPerformed, which runs onClick.
    snackbar(
      modifier = Modifier
        .clickable(
          enabled = snackbarData.actionLabel != null,
          onClick = { hostState.currentSnackbarData?.performAction() },
        ),
      snuiSnackbarData = snackbarData,
    )
  }
}

/**
 * The icon argument only matters for OLD: OLD with icon 5 returns 5, OLD with null falls back to
 * the info icon, and every other level ignores it.
 */
fun SnackbarDisplayData.SnackbarLevel.iconRes(icon: Int? = null): Int =
  when (this) {
    SUCCESS -> R.drawable.ic_snackbar_success
    WARNING, ERROR -> R.drawable.ic_snackbar_warning
    INFO -> R.drawable.ic_snackbar_info
    OLD -> {
      icon ?: R.drawable.ic_snackbar_info
    }
  }

fun SnackbarDisplayData.SnackbarLevel.contentColor(): Color =
  when (this) {
    SUCCESS -> ThemeColors.successContentColor
    WARNING -> ThemeColors.warningContentColor
    ERROR -> ThemeColors.errorContentColor
    INFO -> ThemeColors.infoContentColor
    // OLD swaps the INFO pair, using infoColor as content and infoContentColor as container.
    OLD -> ThemeColors.infoColor
  }

fun SnackbarDisplayData.SnackbarLevel.containerColor(): Color =
  when (this) {
    SUCCESS -> ThemeColors.surfaceLight
    WARNING -> ThemeColors.onBrandColor
    ERROR -> ThemeColors.errorColor
    INFO -> ThemeColors.infoColor
    OLD -> ThemeColors.infoContentColor
  }

fun SnackbarDisplayData.SnackbarLevel.iconDescription(context: Context): String {
  val stringResId =
    when (this) {
      SUCCESS -> R.string.success
      WARNING -> R.string.warning
      ERROR -> R.string.danger
      INFO -> R.string.info
      OLD -> R.string.snackbar
    }
  return context.getString(stringResId)
}

suspend fun SnackbarHostState.showSNUISnackbar(
  snuiSnackbarData: SnackbarData,
) {
  // Must stay the inverse of SnackbarDisplayData.decode in the host.
  val message = SnackbarDisplayData.encode(snuiSnackbarData.snuiSnackbarDisplayData)

  val duration = if (snuiSnackbarData.snuiSnackbarDisplayData.indefinite) SnackbarDuration.Indefinite else SnackbarDuration.Long

  // The Material action label stays null, so ActionPerformed only comes from the host's clickable
  // modifier.
  val snackbarResult = showSnackbar(
    message = message,
    actionLabel = null,
    duration = duration,
  )
  when (snackbarResult) {
    SnackbarResult.ActionPerformed -> {
      snuiSnackbarData.onClick()
      if (snuiSnackbarData.dismissOnClick) currentSnackbarData?.dismiss()
    }
    SnackbarResult.Dismissed -> {
      snuiSnackbarData.onDismiss()
    }
  }
}
