/*
 * Shared activity helpers switch a screen's header between side-navigation and back-button modes,
 * open links, show errors and the not-connected dialog, and build the compliance footer from an
 * LOProfile. App-wide settings are read through the GlobalApplication's component instance. All
 * link helpers funnel into openLink, while the footer wires its links to private openers that
 * start an ACTION_VIEW intent and then record analytics. The header and footer helpers expect the
 * activity layout to use the shared ids, and most of them treat a missing view as nothing to
 * change.
 */
package app.drawing

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.loan2.FabHelper
import app.loan2.PicassoUtils
import app.loan2.RxSchedulers
import app.logging.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.receivers.CustomTabBroadcastReceiver
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.s__43354.R
import contacts.LOProfile
import contacts.Link
import links.ButtonLink

/**
 * Chooses the header mode by whether the layout contains an SNDrawerLayout. With one, the back
 * button is hidden, the menu button and notification count are shown, and the drawer is bound to
 * the activity. Without one, the back button finishes the activity and the menu button is hidden.
 */
fun initSideNav(activity: SNAppCompatActivity) {
    //sidenav
    val drawerLayout = activity.findViewById<View>(R.id.drawerLayout) as? SNDrawerLayout
    val backButton = activity.findViewById<View>(R.id.goBackButton)
    val sideNavButton = activity.findViewById<View>(R.id.sideMenuButton)

    if (drawerLayout != null) {
        backButton?.visibility = View.INVISIBLE
        sideNavButton?.visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.notification_count)?.visibility = View.VISIBLE
        drawerLayout!!.bindToProfile(activity)
    } else {
        backButton?.visibility = View.VISIBLE
        backButton?.setOnClickListener(View.OnClickListener { c ->
            closeActivity(activity, c)
        })
        sideNavButton?.visibility = View.INVISIBLE
    }
}

/**
 * Returns the application's network availability as reported by
 * GlobalApplication.isNetworkAvailable.
 */
fun isAppFlagOn(context: Context): Boolean {
    return getGlobalApplication(context).isNetworkAvailable()
}

fun isFeatureEnabled(context: Context): Boolean {
    return getGlobalApplication(context).componentInstance.isFeatureEnabled()
}

/**
 * True when the configured support email has any non-whitespace character; an empty or all-space
 * value counts as not configured.
 */
fun hasConfiguredContact(context: Context): Boolean {
    return !getGlobalApplication(context).componentInstance.supportEmail.isBlank()
}

/**
 * Opens a link in one of three ways: a custom tab when withChromeTab is set, otherwise an
 * ACTION_VIEW intent when legacyLaunchBrowser is set, otherwise SocialLinkActivity with the link
 * in the "link" extra. resultCode matters only off the custom tab path and only for an Activity
 * context; a non-null resultCode with a non-Activity context starts nothing.
 */
fun openLink(context: Context, unsecureLink: String?, headers: Bundle?, withChromeTab: Boolean, legacyLaunchBrowser: Boolean = false, resultCode: Int? = null) {
    // Null or empty links return before any intent is built; a link of only spaces still goes on
    // to sanitizing.
    if (unsecureLink == null || unsecureLink.isEmpty()) {
        return
    }
    val link = StringUtils.sanitizeUrl(unsecureLink)

    if (withChromeTab) {
        val builder = CustomTabsIntent.Builder()
        val primaryColor = FabHelper.resolveColor(context, R.color.theme_color)
        builder.setToolbarColor(primaryColor)
        builder.setShowTitle(true)
        val originalBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_keyboard_backspace_white_24dp)
        builder.setCloseButtonIcon(originalBitmap)
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)

        // Action source ids handled by CustomTabBroadcastReceiver: 98 copy, 99 share, 97 chat
        val texts = context.getString(R.string.copy_link_label)
        builder.addMenuItem(texts, createActionPendingIntent(context, 98))

        val textb = context.getString(R.string.share_label)
        builder.addMenuItem(textb, createActionPendingIntent(context, 99))

        // The chat action button is added only when the context is an SNAppCompatActivity with
        // chat enabled. The icon is mutated before tinting so the tint does not change the
        // drawable shared from resources.
        if (context is SNAppCompatActivity && context.isChatEnabled) {
            val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.sn_icon_speech_bubble)?.apply {
                mutate()
                setTint(ContextCompat.getColor(context, R.color.sn_color_white))
            }
            // toBitmapDrawable is a member extension of FabHelper, so with(FabHelper) is needed to
            // call it on the nullable drawable.
            builder.setActionButton(with(FabHelper) { drawable.toBitmapDrawable(context.resources) }.bitmap, context.getString(R.string.chat), createActionPendingIntent(context, 97))
        }

        val customTabsIntent = builder.build()

        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
        // Extra request headers are attached only when the bundle has at least one entry, under
        // the browser headers extra key; the intent path below uses the same rule.
        if (headers != null && !headers.isEmpty) {
            customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
        }

        // Any resultCode is ignored on this path.
        customTabsIntent.launchUrl(context, Uri.parse(link));

    } else {
        var loginIntent: Intent
        if (legacyLaunchBrowser) {
            loginIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        } else {
            loginIntent = Intent(context, SocialLinkActivity::class.java)
            loginIntent.putExtra("link", link)
        }

        if (headers != null && !headers.isEmpty) {
            loginIntent.putExtra("com.android.browser.headers", headers)
        }

        // Without a resultCode, the intent is started from any Context. With one, it needs an
        // Activity so the result can come back to it.
        if (resultCode == null) {
            context.startActivity(loginIntent)
        }
        else if (context is Activity) {
            ActivityCompat.startActivityForResult(context, loginIntent, resultCode, null)
        }
    }
}

/**
 * Passes the link's headers only when it has some, and lets the model choose between an external
 * browser and SocialLinkActivity when custom tabs are off; no result code is used.
 */
fun openLinkFromModel(context: Context, link: Link, launchChromeTabs: Boolean) {
    openLink(context, link.linkUrl, if (!link.headers.isEmpty()) link.toBundle() else null, launchChromeTabs, legacyLaunchBrowser = link.isForExternalBrowser)
}

private fun closeActivity(activity: SNAppCompatActivity, view: View) {
    activity.finish()
}

/**
 * Assumes the application object is a GlobalApplication; any other Application class makes this
 * cast throw ClassCastException.
 */
fun getGlobalApplication(context: Context): GlobalApplication {
    return context.applicationContext as GlobalApplication
}

fun getAppName(context: Context): String {
    return getGlobalApplication(context).componentInstance.appName

}

fun getSupportPhone(context: Context): String {
    return getGlobalApplication(context).componentInstance.supportPhone

}

fun getSupportEmail(context: Context): String {
    return getGlobalApplication(context).componentInstance.supportEmail

}

fun getCompanyName(context: Context): String {
    return getGlobalApplication(context).componentInstance.companyName
}

/**
 * Formatting for a not connected error.
 *
 * @param context context provided,
 * @param onDismiss action taken on dismiss
 * @return the result Dialog.
 */
fun showNotConnectedDialog(context: Context, onDismiss : (() -> Unit)? = null): Dialog {
    // The dialog is shown before it is returned. onDismiss runs on every dismissal, whether
    // through the OK button or a cancel, since all of them end in the dismiss listener.
    return AlertDialog.Builder(context)
            .setTitle(R.string.not_connected)
            .setMessage(R.string.registration_not_connected_text)
            .setPositiveButton(R.string.basic_ok, null)
            .setCancelable(true)
            .setOnDismissListener { di -> onDismiss?.let { it() } }.show()
}

/**
 * Builds the broadcast sent to CustomTabBroadcastReceiver for a menu or action item. The action
 * source doubles as the request code so the copy, share and chat PendingIntents stay distinct;
 * intents that differ only in extras would otherwise match, and one would replace another.
 */
private fun createActionPendingIntent(context: Context, actionSource: Int): PendingIntent {
    val intent = Intent(context, CustomTabBroadcastReceiver::class.java)
    intent.putExtra("SN_ACTION_SOURCE", actionSource)
    return PendingIntent.getBroadcast(context, actionSource, intent, PendingIntent.FLAG_MUTABLE)
}


/**
 * Records the throwable when there is one, picks a message and shows it as a long toast.
 */
fun showError(context: Context, logUtils: AnalyticsTracker, e: Throwable?, message: String? = null) {
    if (e != null) {
        e.printStackTrace()
        logUtils.recordError(e)
    }
    val application = context.applicationContext as GlobalApplication
    // Precedence: a non-blank message wins. Next comes the generic error when the failure is not a
    // network error and the network is up. Otherwise the not connected message is shown.
    val errorText = if (message != null && !message.isBlank()) {
        message
    } else if(!e.isNetworkError() && application.isNetworkAvailable()) {
        context.getString(R.string.there_was_an_error)
    } else {
        context.getString(R.string.not_connected)
    }

    // The toast is shown through runDelayed rather than at once; errorText is fixed before the
    // delay.
    runDelayed(context) {
        showLongToast(context, errorText)
    }
}

/**
 * Switches the header to back-button mode: the drawer is disabled, the menu button is hidden, the
 * notification count is removed from layout, and the back button finishes the activity.
 */
fun showBackNavigation(activity: Activity) {

    val drawerLayout: SNDrawerLayout? = activity.findViewById<View>(R.id.drawerLayout) as? SNDrawerLayout
    val backButton = activity.findViewById<View>(R.id.goBackButton)
    val sideMenuButton = activity.findViewById<View>(R.id.sideMenuButton)

    drawerLayout?.setEnabled(false)
    sideMenuButton?.visibility = View.INVISIBLE
    backButton?.visibility = View.VISIBLE
    activity.findViewById<TextView>(R.id.notification_count)?.visibility = View.GONE

    backButton?.setOnClickListener { view -> finishOnBack(activity, view)}
}

private fun finishOnBack(activity: Activity, view: View) {
    activity.finish()
}

/**
 * Same header switch as showBackNavigation, but the back button runs the caller's listener instead
 * of finishing the activity.
 */
fun showBackNavigationWith(activity: Activity, backAction : View.OnClickListener) {

    val drawerLayout: SNDrawerLayout? = activity.findViewById<View>(R.id.drawerLayout) as? SNDrawerLayout
    val backButton = activity.findViewById<View>(R.id.goBackButton)
    val sideMenuButton = activity.findViewById<View>(R.id.sideMenuButton)

    drawerLayout?.setEnabled(false)
    sideMenuButton?.visibility = View.INVISIBLE
    backButton?.visibility = View.VISIBLE
    activity.findViewById<TextView>(R.id.notification_count)?.visibility = View.GONE

    backButton?.setOnClickListener(backAction)
}

/**
 * Appends one inflated button_line row per ButtonLink to layout, in list order, each with the
 * link's text, description and click listener.
 */
fun addLinkButtons(layout: LinearLayout, links: List<ButtonLink>) {
    val inflater = LayoutInflater.from(layout.context)
    for (button in links) {
        // Inflating with a null parent means the row's root layout params from XML are not
        // applied; addView then gives it the LinearLayout's default params.
        val buttonView = inflater.inflate(R.layout.button_line, null)

        val textView = buttonView.findViewById<View>(R.id.calcNameLine) as TextView
        textView.text = button.text
        val descView = buttonView.findViewById<View>(R.id.calcButtonDescription) as TextView
        descView.text = button.description

        // A null description hides its view so the row takes no space for it; an empty string
        // still leaves an empty view shown.
        if (button.description == null) {
            val view : View = descView
            view.visibility = View.GONE
        }

        layout.addView(buttonView)
        buttonView.setOnClickListener(button.clickListener)
    }
}

fun setupComplianceFooter(activity: SNAppCompatActivity, loInfo: LOProfile, picassoUtils: PicassoUtils, logUtils: AnalyticsTracker, isWearable : Boolean) {

    val copyrightView = activity.findViewById<TextView>(R.id.copyrightView)
    if (copyrightView != null) {
        val copyright = loInfo.copyright
        if (copyright.isNotEmpty()) {
            KeyboardUtils.setLinkedText(copyrightView, copyright)
            copyrightView.visibility = View.VISIBLE
        } else {
            copyrightView.visibility = View.GONE
        }
    }

    // ppVisible and touVisible are 0/1 flags that later decide the two dividers.
    var ppVisible = 0
    val privacyPolicyView = activity.findViewById<TextView>(R.id.privacy_policy)
    // The privacy link only has to differ from the empty string, so a value of spaces counts as
    // present, unlike the blank check used for terms of use.
    if (loInfo.privacyPolicyLink != "") {
        ppVisible = 1
        if (privacyPolicyView != null) {
            privacyPolicyView.visibility = View.VISIBLE
        }
        privacyPolicyView?.setOnClickListener({ p -> openPrivacyPolicy(loInfo, activity, logUtils, p) })
    } else if (privacyPolicyView != null) {
        privacyPolicyView.visibility = View.GONE
    }

    var touVisible = 0
    val termsOfUseView = activity.findViewById<TextView>(R.id.terms_of_use)
    if (!loInfo.termsOfUseLink.isNullOrBlank()) {
        touVisible = 1
        if (termsOfUseView != null) {
            termsOfUseView.visibility = View.VISIBLE
        }
        termsOfUseView?.setOnClickListener({ p -> openTermsOfUse(loInfo, activity, logUtils, p) })
    } else if (termsOfUseView != null) {
        termsOfUseView.visibility = View.GONE
    }

    val consumerAccessView = activity.findViewById<TextView>(R.id.consumer_access)
    // Same plain empty-string test as the privacy link. Its result also gates the first divider.
    if (loInfo.consumerAccessLink != "") {
        if (consumerAccessView != null) {
            consumerAccessView.visibility = View.VISIBLE
        }
        consumerAccessView?.setOnClickListener({ p -> openConsumerAccess(loInfo, activity, logUtils, p) })
    } else {
        if (consumerAccessView != null) {
            consumerAccessView.visibility = View.GONE
        }
        // The first divider is only shown when the consumer access link is present too
        ppVisible = 0
    }

    // Worked case: with both the privacy and consumer access links set, ppVisible stays 1 and the
    // first divider shows. With privacy set but consumer access empty, ppVisible is reset to 0 and
    // the divider is hidden. The second divider follows the terms of use link alone.
    val divider = activity.findViewById<View>(R.id.compliance_divider)
    divider?.visibility = (if (ppVisible != 0) View.VISIBLE else View.GONE)

    val divider2 = activity.findViewById<View>(R.id.compliance_divider2)
    divider2?.visibility = (if (touVisible != 0) View.VISIBLE else View.GONE);

    val softwareLicensesView = activity.findViewById<TextView>(R.id.software_licenses)
    // The software licenses link is shown whenever the view exists, whatever loInfo holds.
    softwareLicensesView?.visibility = View.VISIBLE;
    softwareLicensesView?.setOnClickListener { p -> openSoftwareLicenses(activity, p) }

    val ehBottomRow = activity.findViewById<LinearLayout>(R.id.eh_bottom_row)
    // Logos are tinted with the wearable footer colour when isWearable is true, otherwise with the
    // small text colour.
    var footerColor = FabHelper.resolveColor(activity, if (isWearable) R.color.footer_extras_fg else R.color.small_text_fg)
    if (ehBottomRow != null) {
        if (loInfo.ehLogos.isEmpty()) {
            ehBottomRow.visibility = View.GONE;
            copyrightView?.gravity = Gravity.CENTER
        }
        else {
            ehBottomRow.visibility = View.VISIBLE;
            // Clears logos from an earlier call before reloading, so repeated calls do not stack
            // icons.
            ehBottomRow.removeAllViews();
            copyrightView?.gravity = Gravity.CENTER
            for (eh in loInfo.ehLogos) {
                val iconUrl = eh.iconUrl;
                val iconView = ImageView(activity);
                // Each icon is added to the row only after its image loads, and a failed load adds
                // nothing. Because loads finish independently, icons can appear in completion
                // order rather than list order.
                picassoUtils.loadUrl(iconUrl).into(iconView, object : com.squareup.picasso.Callback {
                    override fun onSuccess() {
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).also {
                            it.gravity = Gravity.CENTER;
                            val margin = activity.resources.getDimensionPixelSize(R.dimen.element_spacing_extra_small);
                            it.marginStart = margin
                            it.marginEnd = margin
                            it.topMargin = margin
                            it.bottomMargin = margin
                        }
                        iconView.layoutParams = layoutParams

                        // Icons are capped at 45dp tall; adjustViewBounds keeps their aspect ratio
                        // within that cap.
                        iconView.maxHeight = DimensionUtils.dpToPx(45f, iconView.resources);
                        iconView.scaleType = ImageView.ScaleType.CENTER_CROP;
                        iconView.adjustViewBounds = true;
                        var iconDrawable = iconView.drawable
                        if (iconDrawable != null) {
                            iconDrawable?.setTint(footerColor);
                            iconDrawable.mutate();
                        }
                        ehBottomRow.addView(iconView)
                    }

                    override fun onError(e: Exception) {
                    }
                })
            }
        }
    }

    // The watermark is only ever made visible here, never hidden, and only when the user has the
    // sn_watermark_enabled permission.
    if (activity.userPermissions.hasPermission("sn_watermark_enabled")) {
        activity.findViewById<ImageView>(R.id.sn_watermark)?.
                visibility = View.VISIBLE
    }
}

fun setupComplianceFooterDefault(activity: SNAppCompatActivity, loInfo: LOProfile, picassoUtils: PicassoUtils, logUtils: AnalyticsTracker) {
    setupComplianceFooter(activity, loInfo, picassoUtils, logUtils, false)
}

/**
 * Tries to bind to the custom tabs service of the named browser package and emits a Single of the
 * bind result and the connection. Errors never fail the Single: they are recorded and emitted as
 * false with whatever connection was created, which is null only if the constructor threw.
 */
fun checkChromeInstalled(context: Context) = RxSchedulers.singleFromEmitter<Pair<Boolean, CustomTabsServiceConnection?>> { emitter ->
    var connection : CustomTabsServiceConnection? = null
    try {
        connection = CustomTabsConnection()
        val packageName = "com.android.chrome"
        val success = CustomTabsClient.bindCustomTabsService(context, packageName, connection)
        emitter.onSuccess(Pair(success, connection))
    }  catch (error: Exception) {
        error.recordException()
        error.printStackTrace()
        emitter.onSuccess(Pair(false, connection))
    }
}

/**
 * Opens the privacy policy with whatever handles ACTION_VIEW, then records a stat carrying the
 * link and an event. Tracking runs only after startActivity returns.
 */
private fun openPrivacyPolicy(loInfo : LOProfile, activity : SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val loLaunchPpLink = loInfo.privacyPolicyLink
    val browse = Intent(Intent.ACTION_VIEW, Uri.parse(loLaunchPpLink))
    activity.startActivity(browse)
    val map = mapOf<String, Any>("link" to loInfo.privacyPolicyLink)
    logUtils.trackStatWithMsg("privacy_policy", map)
    logUtils.trackEvent("LO_privacy_policy_link")
}
/**
 * Same flow for terms of use; the logged link falls back to an empty string when null.
 */
private fun openTermsOfUse(loInfo : LOProfile, activity : SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val browse = Intent(Intent.ACTION_VIEW, Uri.parse(loInfo.termsOfUseLink))
    activity.startActivity(browse)
    val map = mapOf<String, Any>("link" to loInfo.termsOfUseLink.orEmpty())
    logUtils.trackStatWithMsg("terms_of_use", map)
    logUtils.trackEvent("LO_terms_of_use_link")
}

/**
 * Same flow for the consumer access link, under its own stat and event names.
 */
private fun openConsumerAccess(loInfo : LOProfile, activity : SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val loLaunchCaLink : String? = loInfo.consumerAccessLink
    val browse = Intent(Intent.ACTION_VIEW, Uri.parse(loLaunchCaLink))
    activity.startActivity(browse)
    val map = mapOf<String, Any>("link" to loInfo.consumerAccessLink)
    logUtils.trackStatWithMsg("consumer_access", map)
    logUtils.trackEvent("LO_consumer_access_link")
}

/**
 * Opens a fixed software licenses page; unlike the other footer links, nothing is tracked.
 */
private fun openSoftwareLicenses(activity : SNAppCompatActivity, view: View) {
    var softwareRequestPageUrl = Uri.parse("https://vendor.example/licenses");
    var browseIntent = Intent(Intent.ACTION_VIEW, softwareRequestPageUrl)
    activity.startActivity(browseIntent)
}
