/*
 * Lists navigation destinations; only BorrowerSettings has a route, carrying a borrowerType
 * argument.
 */
package lo1003.navigation

enum class ScreenRoute(val route: String = "") {
    WebView,
    BorrowerSwitcher,
    BorrowerSettings("BorrowerSettings/{borrowerType}"),
    Services,
    Letters,
    Notes,
    CreateEditNote,
    ExitLoader
}
