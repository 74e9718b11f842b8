package app.drawing

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import app.logging.AnalyticsTracker
import com.ralmetia.loans.client.AppResources.R
import com.squareup.picasso.Callback
import contacts.LOProfile

/**
 * Throws IllegalStateException unless the adapter is a ListAdapter; T is erased at runtime, so a
 * wrong T surfaces only when items are read.
 */
fun <T> RecyclerView.Adapter<RecyclerView.ViewHolder>.asListAdapter(): ListAdapter<T, RecyclerView.ViewHolder> {
    if (this !is ListAdapter<*, *>) {
        throw IllegalStateException("Not a ListAdapter")
    }
    return this as ListAdapter<T, RecyclerView.ViewHolder>
}

/**
 * A holder can be bound again, so each part is set either shown or gone on every call.
 * boldFooterExtras picks the logo tint and isRalmeTiaBrand gates the watermark.
 */
fun RecyclerView.ViewHolder.initComplianceFooter(
    loInfo: LOProfile,
    picassoUtils: PicassoUtils,
    logUtils: AnalyticsTracker,
    boldFooterExtras: Boolean,
    isRalmeTiaBrand: Boolean
) {
    val copyrightView = itemView.findViewById<TextView>(R.id.copyrightView)
    if (copyrightView != null) {
        val copyright = loInfo.copyright
        if (copyright.length > 0) {
            KeyboardUtils.setText(copyrightView, copyright)
            copyrightView.visibility = View.VISIBLE
        } else {
            copyrightView.visibility = View.GONE
        }
    }
    // The divider is only shown when both footer links are present
    var hasFooterLinks = true
    val privacyPolicyView = itemView.findViewById<TextView>(R.id.privacy_policy)
    // An empty link hides the view and clears hasFooterLinks; the listener reads the link again at
    // click time.
    if (loInfo.privacyPolicyLink != "") {
        if (privacyPolicyView != null) {
            privacyPolicyView.visibility = View.VISIBLE
        }
        privacyPolicyView?.setOnClickListener(View.OnClickListener { view ->
            val uri: Uri = Uri.parse(loInfo.privacyPolicyLink)
            ContextCompat.startActivity(this.itemView.getContext(), Intent("android.intent.action.VIEW", uri), null)
            logUtils.trackStatWithMsg("privacy_policy", mapOf("link" to loInfo.privacyPolicyLink))
            logUtils.trackEvent("LO_privacy_policy_link")
        })
    } else {
        privacyPolicyView?.visibility = View.GONE
        hasFooterLinks = false
    }
    val consumerAccessView = itemView.findViewById<TextView>(R.id.consumer_access)
    // Same rules as the privacy link: empty hides the view and turns the divider off.
    if (loInfo.consumerAccessLink != "") {
        if (consumerAccessView != null) {
            consumerAccessView.visibility = View.VISIBLE
        }
        consumerAccessView?.setOnClickListener(View.OnClickListener { view ->
            val uri: Uri = Uri.parse(loInfo.consumerAccessLink)
            ContextCompat.startActivity(this.itemView.getContext(), Intent("android.intent.action.VIEW", uri), null)
            logUtils.trackStatWithMsg("consumer_access", mapOf("link" to loInfo.consumerAccessLink))
            logUtils.trackEvent("LO_consumer_access_link")
        })
    } else {
        consumerAccessView?.visibility = View.GONE
        hasFooterLinks = false
    }
    val complianceDividerView = itemView.findViewById<View>(R.id.compliance_divider)
    // Example: privacy link set and consumer link empty gives hasFooterLinks false, so the divider
    // is gone.
    complianceDividerView?.visibility = if (hasFooterLinks) View.VISIBLE else View.GONE
    val eHBottomRowView = itemView.findViewById<LinearLayout>(R.id.eh_bottom_row)
    // footer_extras_fg when bold, else small_text_fg, resolved once per call and used as the tint
    // for every loaded logo.
    val colorRes = FabHelper.resolveColor(itemView.getContext(), if (boldFooterExtras) R.color.footer_extras_fg else R.color.small_text_fg)
    if (eHBottomRowView != null) {
        if (loInfo.ehLogos.isEmpty()) {
            eHBottomRowView.visibility = View.GONE
            if (copyrightView != null) {
                copyrightView.gravity = Gravity.CENTER
            }
        } else {
            eHBottomRowView.visibility = View.VISIBLE
            // Clears logos left from an earlier binding of this reused holder.
            eHBottomRowView.removeAllViews()
            if (copyrightView != null) {
                copyrightView.gravity = Gravity.CENTER
            }
            for (ehLogo in loInfo.ehLogos) {
                val iconUrl = ehLogo.iconUrl
                val image = ImageView(this.itemView.getContext())
                // The ImageView joins the row only in onSuccess, so a failed load adds nothing and
                // row order follows which loads finish first.
                picassoUtils.loadUrl(iconUrl).into(image, object : Callback {
                    override fun onSuccess() {
                        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.gravity = Gravity.CENTER
                        val spacing = itemView.getResources().getDimensionPixelSize(R.dimen.element_spacing_extra_small)
                        layoutParams.setMarginStart(spacing)
                        layoutParams.setMarginEnd(spacing)
                        layoutParams.topMargin = spacing
                        layoutParams.bottomMargin = spacing
                        image.setLayoutParams(layoutParams)
                        // Caps logo height at 45dp; setMaxHeight only takes effect because
                        // adjustViewBounds is on, which also keeps the aspect ratio.
                        image.setMaxHeight(DimensionUtils.dpToPx(45.0f, image.getResources()))
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        image.setAdjustViewBounds(true)
                        val drawable = image.getDrawable()
                        if (drawable != null) {
                            drawable.setTint(colorRes)
                            drawable.mutate()
                        }
                        eHBottomRowView.addView(image)
                    }

                    override fun onError(e: Exception) {}
                })
            }
        }
    }
    val snLogoView = itemView.findViewById<View>(R.id.sn_watermark)
    // When the flag is false the watermark's visibility is left as it was.
    if (isRalmeTiaBrand && snLogoView != null) {
        snLogoView.visibility = View.VISIBLE
    }
}

/**
 * An empty adapter throws IllegalStateException; with three items, index 2 is returned.
 */
val <T> ListAdapter<T, RecyclerView.ViewHolder>.lastItem: T
    get() {
        if (itemCount == 0) {
            throw IllegalStateException("List is empty")
        }
        return getCurrentList().get(getCurrentList().size - 1)
    }

/**
 * Adds at most one SpacingItemDecoration, so repeated calls don't stack spacing.
 */
fun RecyclerView.ensureSpacingDecoration() {
    val spacingItemDecoration = SpacingItemDecoration(resources.getDimension(R.dimen.element_spacing_small).toInt())
    for (i in 0 until itemDecorationCount) {
        val decoration = getItemDecorationAt(i)
        if (decoration is SpacingItemDecoration) {
            return
        }
    }
    addItemDecoration(spacingItemDecoration)
}

/**
 * True for a null adapter and for one with zero items.
 */
val RecyclerView.Adapter<RecyclerView.ViewHolder>?.isNullOrEmpty: Boolean
    get() = this == null || this.itemCount == 0
