package snui.theme

import androidx.compose.ui.graphics.Color

/** The colour of subtitle text beside a row's main text: the secondary text colour. */
val subtitleColor: Color get() = mediumGray
