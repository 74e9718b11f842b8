/*
 * Immutable settings for a demo toolbar: title and subtitle text, a notification count, the
 * navigation icon (Back unless given) and flags that switch optional parts on.
 */
package app.ui.demo

data class DemoToolbar(
    val title: String?,
    val subtitle: String? = null,
    val notificationCount: Int = 0,
    val navigationIcon: NavigationIcon = NavigationIcon.Back,
    val showActions: Boolean = false,
    val showAvatar: Boolean = false,
    val showCenterContent: Boolean = false
) {
    enum class NavigationIcon { Menu, Back, Exit }
}
