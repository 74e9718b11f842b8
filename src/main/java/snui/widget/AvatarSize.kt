/*
 * Maps each fixed avatar size to its diameter and to the typography style for initials; the
 * state-only SNUIAvatar overload reads both from here, while free widths go through
 * Dp.textStyleFor.
 */
package snui.widget

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import snui.theme.ExtendedTypography

enum class AvatarSize(val size: Dp) {
    ExtraExtraSmall(32.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.caption
    },

    ExtraSmall(40.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.subtitle1
    },

    Small(48.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.h4
    },

    Medium(64.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.h2
    },

    Large(80.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.h1
    },

    ExtraLarge(104.dp) {
        override fun textStyle(typography: ExtendedTypography) = typography.display2
    };

    /**
     * Each constant picks its own style from the typography the caller passes in.
     */
    abstract fun textStyle(typography: ExtendedTypography): TextStyle
}
