/*
 * Zoomable full-screen image viewer inside the chat activity that loads from either a local Uri or
 * a redirect URL. Each factory stores one source, plus whether the activity's contact entry layout
 * was visible when it was called. onViewCreated schedules changes to the activity's header views
 * through runDelayed, starts the one load that applies, and exposes the stored visibility as
 * showChipsOnBack.
 */
package com.ralmetia.chat.controllers

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.ortiz.touchview.TouchImageView
import com.ralmetia.loans.client.AppResources.R
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.fadeOut as hideAnimated
import app.drawing.runDelayed
import app.drawing.fadeIn as showAnimated
import javax.inject.Inject
import app.loan2.PicassoUtils

class ImageViewerFragment : AbstractChatFragment(){

    companion object {
        fun newInstanceForUrl(activity: ChatActivity, redirectUrl: String): ImageViewerFragment {
            val f = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putString("redirect_url", redirectUrl)
            val l = activity.binding.contactEntryLayout
            // Read at creation because onViewCreated later hides contactEntryLayout, after which
            // it would always read as not visible.
            bundle.putBoolean("show_chips_on_back", l.visibility == View.VISIBLE)
            f.arguments = bundle
            return f
        }

        fun newInstanceForUri(activity: ChatActivity, uri: Uri): ImageViewerFragment {
            val f = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putParcelable("uri", uri)
            val l = activity.binding.contactEntryLayout
            bundle.putBoolean("show_chips_on_back", l.visibility == View.VISIBLE)
            f.arguments = bundle
            return f
        }
    }

    @Inject
    lateinit var picasso: PicassoUtils

    var showChipsOnBack = false
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatActivity?.let {
            it.runDelayed {
                it.binding.userList.showAnimated()
                it.binding.chatDropdownIcon.setImageResource(R.drawable.sn_icon_chevron_down_small)
                it.binding.chatHeader.hide()
                it.binding.contactEntryLayout.hide()
            }
        }
        (arguments?.getParcelable<Uri>("uri") as? Uri)?.let {
            picasso.loadUri(it).into(view as ImageView)
        }
        // Shows the activity's fragment container and hides its progress layout before loading;
        // the lambda given to loadWithRedirect reverses that swap.
        arguments?.getString("redirect_url")?.let {
            chatActivity?.let {
                it.binding.addFragmentHere.showAnimated()
                it.binding.progressLayout.hideAnimated()
            }
            picasso.loadWithRedirect(this, it, view as ImageView) {
                chatActivity?.let {
                    it.binding.progressLayout?.showAnimated()
                    it.binding.addFragmentHere.hideAnimated()
                }
            }
        }
        // getBoolean gives false when the key is missing, and null arguments do not equal true, so
        // either case leaves the flag false.
        showChipsOnBack = arguments?.getBoolean("show_chips_on_back") == true
    }

    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the image is loaded into this view in onViewCreated
        val v = TouchImageView(requireContext())
        v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.sn_color_white))
        return v
    }
}
