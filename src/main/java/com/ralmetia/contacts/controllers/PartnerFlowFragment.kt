/*
 * Builds a phone-shaped mockup view for sharing a partner profile alongside the current profile.
 * The current profile is loaded first, then a vertical layout is assembled: the scaled top frame,
 * a horizontal row (left frame, an inflated ShareMockupBinding card, right frame), and the scaled
 * bottom frame. The card's header, its two profile views and its link lines are filled from the
 * activity-scoped view model, and the result is returned as MockupViews. The frame-scaling helpers
 * read scaleFactor, which is set only inside buildMockupViews, before any scaled size is
 * requested.
 */
package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.activityViewModels

import app.binding.ShareMockupBinding

import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R

import contacts.LOProfile
import contacts.MockupViews

import app.drawing.applyColorFilter
import app.drawing.lazyColor as colorRes
import app.drawing.getDrawableLazy

import app.graphql.ViewIds

import io.reactivex.Maybe

import app.contact.ProfileRepository

import app.loan2.PicassoUtils
import app.loan2.ScreenshotManager

import app.contacts.PartnerViewModel

abstract class PartnerFlowFragment : SNFragment() {
    /**
     * Scoped to the activity, so every fragment in that activity reads the same partner, links and
     * cached image files.
     */
    val viewModel by activityViewModels<PartnerViewModel> ()

    /** The same shared view model, under the name PartnerFlowFragment1 reads it. */
    protected val viewModel23: PartnerViewModel get() = viewModel
    /**
     * Must be assigned before createMockupViews is called, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileProvider: ProfileRepository
    lateinit var screenshotUtils: ScreenshotManager
    /**
     * Loads the header image from a URL. Like profileProvider, it must be set before a mockup is
     * built.
     */
    lateinit var picassoUtils: PicassoUtils

    /**
     * Each frame drawable is later cast to BitmapDrawable, so these resources must decode to
     * bitmaps or the cast throws ClassCastException.
     */
    private val topFrameDrawable by getDrawableLazy(R.drawable.android_frame_top)
    private val leftFrameDrawable by getDrawableLazy(R.drawable.android_frame_left)
    private val rightFrameDrawable by getDrawableLazy(R.drawable.android_frame_right)
    private val bottomFrameDrawable by getDrawableLazy(R.drawable.android_frame_bottom)
    private val lighterGray by colorRes(R.color.lightergray)
    private val dkGray by colorRes(R.color.main_fg)
    /**
     * Used to tint the arrow icon on each link line.
     */
    private val theme by colorRes(R.color.theme_color)

    /**
     * Stays 0 until buildMockupViews runs, so a scaled size requested earlier would come out as 0.
     */
    private var scaleFactor: Float = 0f

    abstract fun onPartnerDataReady()

    /**
     * The default is evaluated on each call. If loadCurrentProfile emits nothing, the returned
     * Maybe completes empty and no views are built.
     */
    fun createMockupViews(showPartnerFirst: Boolean = viewModel.isPartnerValid()): Maybe<MockupViews> {
        return profileProvider.loadCurrentProfile(false).map {
            buildMockupViews(showPartnerFirst, it)
        }
    }

    private fun buildMockupViews(showPartnerFirst: Boolean, loProfile: LOProfile): MockupViews {
        val metrics = DisplayMetrics()
        // Real metrics include the system bars. On API 30 and later the activity's display is
        // used; older versions fall back to the deprecated default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
        }

        val padding = resources.getDimension(R.dimen.element_spacing_large)
        val widthPixels = metrics.widthPixels
        // All four frames share this factor, so the top frame spans the screen width minus padding
        // on each side. For example, a width of 1080 with 24px padding and a 516px-wide top frame
        // gives (1080 - 48) / 516 = 2.0. The !! throws if the drawable failed to load.
        scaleFactor = (widthPixels - padding * 2)/topFrameDrawable!!.intrinsicWidth

        //Begin dynamically creating the image
        val parentLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        //Top frame
        val topFrameScaled = (topFrameDrawable as BitmapDrawable).bitmap.let {bmp->
            BitmapDrawable(
                resources, Bitmap.createScaledBitmap(bmp, getScaledWidth(topFrameDrawable), getScaledHeight(topFrameDrawable), true)
            )
        }
        val topframe= ImageView(context).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            setImageDrawable(topFrameScaled)
            layoutParams = params
            // A generated id lets the later frames' BELOW and ALIGN_RIGHT rules refer to this
            // view.
            id = View.generateViewId()
        }
        //Add top frame
        parentLinearLayout.addView(topframe)

        //Create a new LinearLayout container for the left and right images
        val horizontalLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        parentLinearLayout.addView(horizontalLinearLayout)

        //Left frame
        val leftFrameScaled = (leftFrameDrawable as BitmapDrawable).bitmap.let {bmp->
            BitmapDrawable(resources, Bitmap.createScaledBitmap(bmp, getScaledWidth(leftFrameDrawable), getScaledHeight(leftFrameDrawable), true))
        }
        val leftFrame = ImageView(context).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.BELOW, topframe.id)
            }
            setImageDrawable(leftFrameScaled)
            layoutParams = params
            id = View.generateViewId()
        }
        //add left frame
        horizontalLinearLayout.addView(leftFrame)

        //Center card container, sized to the space between the left and right frames
        val centerCardFrame = FrameLayout(requireContext()).apply {
            // The card fills the gap between the side frames so the row matches the top frame's
            // width. With a factor of 2.0, a 516px top frame and 20px side frames give 1032 - 40 -
            // 40 = 952. The height follows the left frame.
            layoutParams = ViewGroup.LayoutParams(getScaledWidth(topFrameDrawable) - getScaledWidth(leftFrameDrawable) - getScaledWidth(rightFrameDrawable), getScaledHeight(leftFrameDrawable))
        }
        horizontalLinearLayout.addView(centerCardFrame)
        //Add center card
        val mockup = ShareMockupBinding.inflate(LayoutInflater.from(context))
        val inflater = LayoutInflater.from(context)
        // The binding is inflated without a parent, so its root takes its sizing from this
        // FrameLayout.
        centerCardFrame.addView(mockup.root)

        //HEADER
        val headerImgView = mockup.logo

        // In both branches, the pair comes from whichever profile view is bound to the partner:
        // primary when showPartnerFirst is true, secondary otherwise.
        val (nameTextView, profileImg) =
            if (showPartnerFirst) {
                // A local logo file takes precedence over loading the header from its URL;
                // top_img is the placeholder while loading.
                val cached = viewModel.logoFile
                if (cached != null) {
                    // The file is decoded synchronously on the calling thread.
                    headerImgView.setImageBitmap(BitmapFactory.decodeFile(cached.absolutePath))
                } else {
                    picassoUtils.loadUrl(loProfile.headerImgUrl).placeholder(R.drawable.top_img).into(headerImgView)
                }
                //Profile img
                val cached2 = viewModel.profileImageFile?.let { BitmapFactory.decodeFile(it.absolutePath) }
                // cached2 is null when there is no profile image file; it is then passed to
                // bindToProfile as null.
                mockup.primaryProfileView.bindToProfile(viewModel.partner, cached2)

                mockup.secondaryProfileView.bindToProfile(loProfile)

                Pair(mockup.primaryProfileView.findViewCached(ViewIds.profile_title_line_1) as TextView, mockup.primaryProfileView.findViewCached(ViewIds.profile_img) as ImageView)
            }
            else {
                // Unlike the partner-first branch, no placeholder is set here, and a cached logo
                // file is not checked.
                picassoUtils.loadUrl(loProfile.headerImgUrl).into(headerImgView)

                mockup.primaryProfileView.bindToProfile(loProfile)

                mockup.secondaryProfileView.bindToProfile(viewModel.partner)

                Pair(mockup.secondaryProfileView.findViewCached(ViewIds.profile_title_line_1) as TextView, mockup.secondaryProfileView.findViewCached(ViewIds.profile_img) as ImageView)
            }
        //END HEADER

        //Add right frame
        val rightFrameScaled = (rightFrameDrawable as BitmapDrawable).bitmap.let {bmp->
            BitmapDrawable(resources, Bitmap.createScaledBitmap(bmp, getScaledWidth(rightFrameDrawable), getScaledHeight(rightFrameDrawable), true))
        }
        val rightFrame = ImageView(context).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Anchored below the top frame and aligned to its right edge.
                addRule(RelativeLayout.BELOW, topframe.id)
                addRule(RelativeLayout.ALIGN_RIGHT, topframe.id)
            }
            setImageDrawable(rightFrameScaled)
            layoutParams = params
            id = View.generateViewId()
        }
        //Add right frame
        horizontalLinearLayout.addView(rightFrame)

        //Add bottom frame
        val bottomFrameScaled = (bottomFrameDrawable as BitmapDrawable).bitmap.let {bmp->
            BitmapDrawable(
                resources,
                Bitmap.createScaledBitmap(bmp, getScaledWidth(bottomFrameDrawable), getScaledHeight(bottomFrameDrawable), true)
            )
        }
        val bottomFrame = ImageView(context).apply {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Anchored below the left frame, and added to the parent layout after the
                // horizontal row.
                addRule(RelativeLayout.BELOW, leftFrame.id)
            }
            setImageDrawable(bottomFrameScaled)
            layoutParams = params
            id = View.generateViewId()
        }
        //Add bottom frame
        parentLinearLayout.addView(bottomFrame)

        //LINKS
        val linksContainer = mockup.linksContainer
        // Each line is inflated against linksContainer without being attached, so it receives
        // layout params for that container's type. The cast below relies on linksContainer being a
        // LinearLayout. An empty links list leaves the container unchanged.
        viewModel.links.forEach { linkData ->
            val lineView = inflater.inflate(R.layout.home_screen_line_mockup, linksContainer, false)

            val drawable = lineView.findViewById<ImageView>(R.id.rightarrow).drawable
            // Tints the arrow with the theme colour. SRC_ATOP keeps the icon's shape and replaces
            // its colours.
            drawable.applyColorFilter(theme, BlendModeCompat.SRC_ATOP)

            lineView.findViewById<TextView>(R.id.linkNameLine).text = linkData.label
            // Give every link line a small top margin
            val layoutParams = lineView.layoutParams as LinearLayout.LayoutParams
            // The dimension is truncated to whole pixels, so 7.9px becomes 7.
            layoutParams.setMargins(0, resources.getDimension(R.dimen.element_spacing_small).toInt(), 0, 0)
            lineView.layoutParams = layoutParams

            linksContainer.addView(lineView)
        }
        //END LINKS

        return MockupViews(parentLinearLayout, profileImg, headerImgView, nameTextView)
    }

    private fun getScaledWidth(drawable: Drawable?): Int {
        // Multiplies the intrinsic width by scaleFactor and truncates the result, so 21 × 1.5 =
        // 31.5 becomes 31. A null drawable yields -1.
        return (drawable?.intrinsicWidth?.times(scaleFactor))?.toInt() ?: -1
    }

    private fun getScaledHeight(drawable: Drawable?): Int {
        // Works the same way for height. A null drawable yields -1.
        return (drawable?.intrinsicHeight?.times(scaleFactor))?.toInt() ?: -1
    }
}
