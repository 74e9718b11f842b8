/*
 * A user record in which fullName, unless given, is firstName and lastName joined by a single
 * space.
 */
package chat

data class User(
    val userId: Int = 0,
    val guid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "$firstName $lastName",
    val imageUrl: String = "",
    val isMe: Boolean = false,
    val email: String = "",
    val contactType: String = ""
)
