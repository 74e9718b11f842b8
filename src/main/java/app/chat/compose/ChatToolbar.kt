package app.chat.compose

data class ChatToolbar(
	val title: String?,
	val notificationCount: Int = 0,
	val screenLevel: ScreenLevel? = ScreenLevel.ChannelList
) {
	enum class ScreenLevel {
		ChannelList,
		Channel,
		NewMessage,
		Info
	}
}
