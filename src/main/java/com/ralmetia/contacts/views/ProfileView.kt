/*
 * Renders a contact card: init injects dependencies, inflates one of two layouts and binds its
 * views, then bindToProfile fills the name, title lines and avatar. The avatar falls back from a
 * given bitmap, to a URL loaded through picassoUtils, to a letter tile or silhouette.
 * ProfileViewMockup instances get the mockup layout and unclickable contact buttons.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import app.binding.ProfileBinding
import app.contact.LetterTileProvider
import app.drawing.StringUtils
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import contacts.ContactInfo
import javax.inject.Inject

open class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var picassoUtils: PicassoUtils

    private lateinit var binding: ProfileBinding

    init {
        // Must run before anything uses picassoUtils, since injection is what sets that lateinit
        // field.
        GlobalApplication.component.visit(this)
        if (this is ProfileViewMockup) {
            inflate(context, R.layout.profile_view_mockup, this)
        } else {
            inflate(context, R.layout.profile_view, this)
        }

        binding = ProfileBinding.bind(this)

        // The arrow stays hidden until setOnInfoClickListener shows it, and only the non-inverted
        // contact button is visible by default.
        binding.rightArrow.visibility = View.GONE
        binding.contactButton.visibility = View.VISIBLE
        binding.contactButtonInverted.visibility = View.GONE
    }

    /**
     * Case-insensitive, so "Null" or "NULL" shows as empty; any other text is trimmed, and only a
     * whole-string match blanks the view.
     */
    fun setTextOrBlank(tv: TextView,text: String){
        if(text.equals("null",true)){
            tv.text = ""
        }else{
            tv.text = text.trim()
        }
    }

    fun bindToProfile(profile: ContactInfo, avatarBitmap: Bitmap? = null) {
        val name = profile.fullName
        val context = context
        val letterTileProvider = LetterTileProvider(context, true)
        val tileSize = context.resources.getDimensionPixelSize(R.dimen.letter_tile_size)

        setTextOrBlank(binding.titleLine1,name)
        setTextOrBlank(binding.titleLine2, StringUtils.formatTitle(profile.title,context) + "\n" + profile.subtitle())

        val placeholderDrawable: Drawable
        // A square letter tile of tileSize, built from the name and keyed by the contact's
        // identifier, is the placeholder; an empty name gets the silhouette.
        if (!name.isEmpty()) {
            val tileBitmap = letterTileProvider.createLetterTile(name, profile.identifier().value(), tileSize, tileSize)
            placeholderDrawable = BitmapDrawable(resources, tileBitmap)
        } else {
            placeholderDrawable = FabHelper.resolveDrawable(context, R.drawable.profile_silhouette)!!
        }

        val avatarUrl = profile.avatarUrl()

        // Order of preference: a passed bitmap, then a remote URL with the placeholder shown while
        // loading, then the placeholder alone.
        if (avatarBitmap != null) {
            binding.profileImage.setImageBitmap(avatarBitmap)
        } else if (!avatarUrl.isEmpty() && !avatarUrl.endsWith("images/profile_sihlouette.png")) {
            // the server's default silhouette is shown with the local placeholder instead
            picassoUtils.loadUrl(avatarUrl)
                    .placeholder(placeholderDrawable)
                    .into(binding.profileImage)
        } else {
            binding.profileImage.setImageDrawable(placeholderDrawable)
        }

        if (this is ProfileViewMockup) {
            // View.setOnClickListener makes a view clickable again, so a listener set after this
            // call undoes it.
            binding.contactButton.isClickable = false
            binding.contactButtonInverted.isClickable = false
        }
    }

    fun setContactMeListener(listener: View.OnClickListener) {
        binding.contactButton.setOnClickListener(listener)
        binding.contactButtonInverted.setOnClickListener(listener)
    }

    fun setOnInfoClickListener(listener: View.OnClickListener) {
        // The same listener serves both the info area and the avatar.
        binding.rightArrow.visibility = View.VISIBLE
        binding.infoContainer.setOnClickListener(listener)
        binding.profileImage.setOnClickListener(listener)
    }

}
