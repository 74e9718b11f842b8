package snui.theme

/**
 * Each property defaults to the IconType of the same role, so Icons() gives the stock set and a
 * theme swaps single icons with copy(), as Illustrations does for images.
 */
data class Icons(
    val backNavigation: IconType = IconType.BackNavigation,
    val exitNavigation: IconType = IconType.ExitNavigation,
    val menuNavigation: IconType = IconType.MenuNavigation,
    val defaultIcon: IconType = IconType.Default,
    val fullReport: IconType = IconType.FullReport,
    val message: IconType = IconType.Message,
    val email: IconType = IconType.Email,
    val copy: IconType = IconType.Copy,
    val loan: IconType = IconType.Loan,
    val newMessage: IconType = IconType.NewMessage,
    val search: IconType = IconType.Search,
    val clear: IconType = IconType.Clear,
    val iconStyle: IconType = IconType.Default,
) {
    /** The chat composer's send and attach icons. */
    val send: IconType get() = IconType.Send
    val attachment: IconType get() = IconType.Picture
}
