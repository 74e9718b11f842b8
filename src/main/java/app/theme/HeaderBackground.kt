package app.theme

import androidx.compose.ui.graphics.Color

/** Colour of the curved header band behind a feed card's illustration. */
val HeaderBackground = Color(0xFF1B8754)
