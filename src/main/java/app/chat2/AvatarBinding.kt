/*
 * Sets up a chat avatar view: compact picks the smaller size, the background colour is made
 * transparent, the user info is applied, and inverted switches the background drawable.
 */
package app.chat2

import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.snui.widget.SNUIAvatar

fun SNUIAvatar.bindAvatar(
    firstName: String,
    lastName: String,
    url: String,
    compact: Boolean = false,
    inverted: Boolean = false,
    middle: String = "",
) {
    this.size = if (compact) SNUIAvatar.Companion.Size2.AVATAR_XXS else SNUIAvatar.Companion.Size2.AVATAR_XS
    this.bgColor = android.R.color.transparent
    // Text colour changes only when inverted; otherwise the view keeps its current text colour.
    if (inverted) {
        this.textColor = R.color.sn_color_accent
    }
    this.setUserInfoState(url, firstName, middle, lastName)
    this.setBackgroundResource(if (inverted) R.drawable.chat_fab_bg_inverted else R.drawable.chat_fab_bg)
}
