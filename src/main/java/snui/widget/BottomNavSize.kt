/*
 * Declares three size variants for a bottom navigation bar.
 */
package snui.widget

enum class BottomNavSize {
    STANDARD,
    LARGE,
    FULLSCREEN
}
