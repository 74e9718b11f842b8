package snui.theme

import androidx.compose.ui.graphics.Color

// The task status colour roles (app.taskcard.TaskStatus), from the palette in ThemeColors.kt.
val errorColor: Color get() = mediumRed
val errorContainer: Color get() = paleRed
val neutralColor: Color get() = mediumGray
val neutralContainer: Color get() = paleGray
val successColor: Color get() = mediumGreen
val warningColor: Color get() = mediumOrange
