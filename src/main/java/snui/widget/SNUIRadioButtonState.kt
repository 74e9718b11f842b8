/*
 * Immutable input for SNUIRadioButton; key is the value reported on tap, and the optional fields
 * add an avatar, an icon or a description.
 */
package snui.widget

data class SNUIRadioButtonState(
    val key: String,
    val displayText: String,
    val descriptionText: String? = null,
    val snuiAvatarState: SNUIAvatarState? = null,
    val iconID: Int? = null,
    val iconContentDescription: String = "",
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val error: Boolean = false
)
