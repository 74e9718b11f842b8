package ui.theme

import androidx.compose.ui.graphics.Color
import snui.theme.lightGray

// The outline and divider colour that the toolbar and bottom sheets read, from the SNUI palette.
val Outline: Color get() = lightGray
val DividerColor: Color get() = lightGray

// The label colour over a dashboard tidbit's value (dashboard.TidbitRow).
val titleTextColor: Color get() = snui.theme.mediumGray
