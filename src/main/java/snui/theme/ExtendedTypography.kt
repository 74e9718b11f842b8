package snui.theme

import a2.e0_2

/**
 * display1 and display2 must be passed in. Every other style defaults to AppThemeHolder
 * typography, read when the object is constructed.
 */
data class ExtendedTypography(
    val display1: e0_2,
    val display2: e0_2,
    val h1: e0_2 = AppThemeHolder.typography().h1(),
    val h2: e0_2 = AppThemeHolder.typography().h2(),
    val h3: e0_2 = AppThemeHolder.typography().h3(),
    val h4: e0_2 = AppThemeHolder.typography().h4(),
    val subtitle1: e0_2 = AppThemeHolder.typography().subtitle1(),
    val subtitle2: e0_2 = AppThemeHolder.typography().subtitle2(),
    val body1: e0_2 = AppThemeHolder.typography().body1(),
    val body2: e0_2 = AppThemeHolder.typography().body2(),
    val button: e0_2 = AppThemeHolder.typography().buttonText(),
    val caption: e0_2 = AppThemeHolder.typography().caption()
)
