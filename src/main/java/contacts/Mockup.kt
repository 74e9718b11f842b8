/*
 * Groups a mockup view with its profile image, logo image and partner-name views.
 */
package contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView

data class Mockup(
    val mockupView: View,
    val profileImageView: ImageView,
    val logoImageView: ImageView,
    val partnerNameView: TextView
)
