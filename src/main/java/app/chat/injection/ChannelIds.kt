package app.chat.injection

/**
 * Identifying properties of a channel.
 */
interface ChannelIds {
    /**
     * Both properties are nullable, so callers must handle a channel with no guid or name.
     */
    val guid: String?
    val name: String?
}
