package snui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color

// The colour roles and type that the dashboard cards (dashboard2) read under these names, taken from the palette.
val DisabledColor: Color get() = silver
val DisabledIconColor: Color get() = silver
val SecondaryButtonColor: Color get() = surfaceLight
val ProgressTrackColor: Color get() = lightGray
val SubmittingColor: Color get() = mediumOrange
val SubmittedColor: Color get() = mediumGreen
val SubmitFailedColor: Color get() = mediumRed
val AppTypography: Typography get() = AppThemeHolder.typography

fun brandColor(): Color = ThemeColors.brandColor
// The milestone's "Current step" and "Upcoming" labels and upcoming circles: tones readable on white.
fun onBrandColor(): Color = darkOrange
fun surfaceLight(): Color = mediumGray
