/*
 * Pairs a base URL with request headers; EMPTY has a blank URL and no headers.
 */
package app.chat

data class ChatAttachmentNetworkingInfo(val baseUrl: String, val headers: Map<String, String>) {

    companion object {
        val EMPTY = ChatAttachmentNetworkingInfo("", mapOf())
    }
}
