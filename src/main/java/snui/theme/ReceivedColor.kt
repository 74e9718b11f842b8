package snui.theme

import androidx.compose.ui.graphics.Color

/** The colour of a received (done) status, such as an authorization received: the success role. */
val receivedColor: Color get() = successColor
