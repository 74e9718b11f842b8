/*
 * Holds what SNUIAvatar draws; defaults give a Small initials avatar without strip or placeholder.
 */
package snui.widget

data class SNUIAvatarState(
    val url: String? = null,
    val contentDescription: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val avatarSize: AvatarSize = AvatarSize.Small,
    val loading: Boolean = false,
    val showThreeDot: Boolean = false

){

    companion object {
        /**
         * Shows initials SN.
         */
        val DEFAULT = SNUIAvatarState(firstName = "S", lastName = "N")
    }
}
