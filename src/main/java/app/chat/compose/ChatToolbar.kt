/*
 * Toolbar state: title, badge count and which chat screen is shown.
 */
package app.chat.compose

data class ChatToolbarState(
	val title: String?,
	val badgeCount: Int = 0,
	val screen: Screen? = Screen.ChannelList
) {
	enum class Screen {
		ChannelList,
		Channel,
		NewMessage,
		Info
	}
}
