/*
 * Builds and launches share intents (email, text, and SMS or email with an optional screenshot)
 * from a contact's profile and its sharing content. It also wraps server calls for linking users,
 * verifying codes, sending messages and loading profiles as Rx streams. Sharing content comes from
 * getSharingContent, which tries the guid-keyed cache, then the server (writing results back to
 * the cache), then a locally built default. Each share method falls back to that default field by
 * field when the supplied text is blank, and builds the default lazily at most once per call.
 * linkAppUser, verifyServicerCode and sendMessage subscribe on io, deliver on the main thread, and
 * print and record errors before passing them on.
 */
package app.contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import androidx.core.content.FileProvider
import app.api.ApiServices
import app.cache.ListCache
import app.contacts.profile.ShareRole
import app.contacts.profile.SharingContent
import app.drawing.showShortToast
import app.drawing.toMaybe
import app.logging.AnalyticsTracker
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.loans.client.app.R
import app.drawing.StringUtils as DrawingStringUtils
import contacts.ContactId
import contacts.ContactInfo
import contacts.ContactMessage
import contacts.DeleteClientFromPartnerRequest
import contacts.LOProfile
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Sharing content is kept in sharingContentCache under the contact's guid; storeSharingContent
 * writes it and getSharingContent reads it first.
 */
class AppSharingHelper(
    private val app: GlobalApplication,
    private val serviceProvider: ApiServices,
    private val profileProvider: ProfileRepository,
    private val logUtils: AnalyticsTracker,
    private val linkUtils: LinksRepository,
    private val sharingContentCache: ListCache,
) {

    companion object

    /**
     * Runs inside doOnError, so the error is printed and recorded but still reaches the subscriber
     * of linkAppUser.
     */
    private fun logRegisterError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
    }

    /**
     * Opens an email chooser with no recipient set. The subject and body each fall back separately
     * to the default content when blank. Only a custom body is wrapped in html tags when it lacks
     * <body> and gets the disclaimer appended; a default body is used as it is.
     */
    fun shareByEmail(context: Context, profile: ContactInfo, sharingContent: SharingContent, forContactType: ShareRole?) {
        val defaultSharingContent = lazy { SharingContent.createDefaultContent(app, profile) }

        val healthcareAppLink = profile.shortUrl
        var emailSubject = sharingContent.subjectFor(forContactType)
        if (emailSubject.isBlank()) {
            emailSubject = resolveEmailDefault(defaultSharingContent).subjectFor(forContactType)
        }

        val emailContent = StringBuilder()
        var emailMessage = sharingContent.bodyFor(forContactType)
        if (emailMessage.isBlank()) {
            emailMessage = resolveEmailDefault(defaultSharingContent).bodyFor(forContactType)
            emailContent.append(emailMessage)
        } else {

            val addedFullHTML = emailMessage.contains("<body>")
            if (!addedFullHTML) {
                emailContent.append("<html><body>")
            }

            emailContent.append(emailMessage)
            emailContent.append("<br/><br/>")
            emailContent.append(sharingContent.emailSharingDisclaimer)
            emailContent.append("")

            // close the HTML if we didn't
            if (!addedFullHTML) {
                emailContent.append("</body></html>")
            }
        }

        emailMessage = emailContent.toString()
        // Each dot matches any one character, so a placeholder such as [INSTALL_LINK] is replaced
        // together with its two delimiters. The install link becomes an anchor whose text is the
        // link itself.
        emailMessage = Regex(".INSTALL_LINK.").replace(emailMessage, "<a href='$healthcareAppLink'>$healthcareAppLink</a>")
        emailMessage = Regex(".SERVICER_NAME.").replace(emailMessage, profile.fullName)
        // A null license or email becomes an empty string, so the placeholder is removed rather
        // than filled with null.
        emailMessage = Regex(".SERVICER_NMLS_ID.").replace(emailMessage, profile.license.orEmpty())
        emailMessage = Regex(".SERVICER_PHONE.").replace(emailMessage, profile.formattedPhone)
        emailMessage = Regex(".SERVICER_EMAIL.").replace(emailMessage, profile.email.orEmpty())

        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        // The html assembled above goes through toPlainText before being put in EXTRA_TEXT.
        emailIntent.putExtra(Intent.EXTRA_TEXT, DrawingStringUtils.toPlainText(emailMessage))

        // Any exception from starting the chooser shows an error toast instead of propagating; the
        // analytics below are sent either way.
        try {
            context.startActivity(Intent.createChooser(emailIntent, app.getString(R.string.contact_share_by_email_intent_chooser_title)))
        } catch (e: Exception) {
            showShortToast(app, app.getString(R.string.contact_share_by_email_error))
        }

        logUtils.trackStatWithMsg(
            "shared_app", mapOf(
                "destination" to "email"
            )
        )
        logUtils.logEvent("share_app_by_email", Bundle().apply {
            putBoolean("with_screenshot", false)
        })
    }

    /**
     * Shares the SMS text through a generic ACTION_SEND chooser. If no activity resolves the
     * plain-text intent, nothing is started and no toast is shown, because the toast covers only
     * ActivityNotFoundException. The share is logged in every case.
     */
    fun shareByText(context: Context, profile: ContactInfo, sharingContent: SharingContent, forContactType: ShareRole?) {
        val defaultSharingContent = lazy { SharingContent.createDefaultContent(app, profile) }

        var smsMessage = sharingContent.smsFor(forContactType)
        if (smsMessage.isBlank()) {
            smsMessage = resolveTextDefault(defaultSharingContent).smsFor(forContactType)
        }

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, smsMessage)

        try {
            val intent = Intent.createChooser(sendIntent, "")
            if (sendIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            showShortToast(app, app.getString(R.string.contact_share_by_text_error))
        }

        logUtils.trackStatWithMsg(
            "shared_app", mapOf(
                "destination" to "sms"
            )
        )
        logUtils.logEvent("share_app_by_text", Bundle().apply {
            putBoolean("with_screenshot", false)
        })
    }

    /**
     * Sends a DeleteClientFromPartnerRequest carrying appUserID for the given servicerID; the
     * Completable finishes when the server call does.
     */
    fun linkAppUser(appUserID: String, servicerID: String): Completable {
        val request = DeleteClientFromPartnerRequest(appUserID)

        return serviceProvider.service
            .deleteClientFromPartner(request, servicerID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> logRegisterError(error) }
    }

    /**
     * Maybe.concat subscribes to each source only after the previous one completes empty, and
     * firstElement stops at the first value. Example: a cache miss gives an empty Maybe, so the
     * server is called; if it returns content, that content is cached and emitted and the default
     * is never built. If the server call errors, onErrorReturn emits the default instead.
     */
    fun getSharingContent(profile: ContactInfo): Maybe<SharingContent> {
        val cacheContent = sharingContentCache.get(profile.contactId.guid).toMaybe()

        val networkContent = serviceProvider.service
            .getSharingContent(profile.contactId.contactType.key, profile.contactId.guid)
            .doOnSuccess { content -> storeSharingContent(profile, content) }

        val defaultSharingContent = lazy { SharingContent.createDefaultContent(app, profile) }
        // fromCallable ensures the default isn't built unless we need it
        val defaultContent = Maybe.fromCallable { defaultSharingContent.value }

        // we want the _first_ available one, in this order: cache, network, default
        return Maybe.concat(cacheContent, networkContent, defaultContent)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { defaultSharingContent.value }
    }

    /**
     * Makes the given contact the default servicer, then reloads the current profile and the
     * links, each with true as argument, and emits the profile; the links value is discarded.
     * Inside this method the local serviceProvider shadows the constructor field.
     */
    fun getContactProfile(contactID: ContactId): Maybe<LOProfile> {
        val serviceProvider = serviceProvider.service.makeServicerDefault(contactID.guid)

        val loadProfile = profileProvider.loadCurrentProfile(true)
            .flatMap { loProfile ->

                val loadLinks = linkUtils.getLinks(true)
                    .flatMapMaybe { links ->
                        // note: we have links updated, but provide loProfile because that's what we're expected to display:
                        Maybe.just(loProfile)
                    }

                loadLinks
            }

        return serviceProvider.andThen(loadProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Calls resharePartnerInviteEmail with the servicer and code ids and true as the third
     * argument; errors are printed and recorded before reaching the subscriber.
     */
    fun verifyServicerCode(servicerID: String, codeID: String): Completable {
        return serviceProvider.service
            .resharePartnerInviteEmail(servicerID, codeID, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> logVerifyError(error) }
    }

    private fun logVerifyError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
    }

    /**
     * Checks input before touching the network. An empty message fails with
     * IllegalArgumentException and no connection fails with NotConnectedException, both as errored
     * Completables with no server call. A message of only spaces is not empty and is sent.
     */
    fun sendMessage(contactID: ContactId, message: String): Completable {
        if (message.isEmpty()) {
            return Completable.error(IllegalArgumentException("Message cannot be empty"))
        } else if (!app.isNetworkAvailable()) {
            return Completable.error(NotConnectedException())
        }

        val contactMessage = ContactMessage(contactID, message)

        return serviceProvider.service
            .sendMessage(contactMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> logMessageError(error) }
    }

    private fun logMessageError(error: Throwable) {
        error.printStackTrace()
        logUtils.recordError(error)
    }

    /**
     * Shares via SMS (ACTION_SENDTO to smsto:toPhone) or via ACTION_SEND in a chooser, optionally
     * attaching imageFile through a FileProvider uri. If nothing handles the intent, it calls
     * itself with one input removed at a time: image, then email, then phone, then it shows a
     * toast. Example: with an image, email and phone all set and no match, there are at most four
     * attempts before the toast.
     */
    fun shareAppWithFallback(
        context: SNAppCompatActivity,
        profile: ContactInfo,
        sharingContent: SharingContent,
        forContactType: ShareRole?,
        toEmail: String,
        toPhone: String,
        imageFile: File?,
        forSMS: Boolean,
    ) {
        val defaultSharingContent = lazy { SharingContent.createDefaultContent(app, profile) }

        // do this ahead of time so we can make sure that the file comes across if it needs it:
        val shareIntent = Intent(if (forSMS) Intent.ACTION_SENDTO else Intent.ACTION_SEND)

        if (forSMS) {
            shareIntent.data = Uri.parse("smsto:$toPhone")
        }

        if (imageFile != null) {
            // The authority must match a FileProvider configured for the app and the file must lie
            // in one of its paths, otherwise getUriForFile throws.
            val outsiteContentUri = FileProvider.getUriForFile(
                context.baseContext,
                "com.ralmetia.loans.client.sn_file_provider.s__43354",
                imageFile
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, outsiteContentUri)

            if (forSMS) {
                // With an image attached, the SMS intent is pinned to the default SMS app.
                shareIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(context))
            }

            // must run before we resolve the intent below:
            if (forSMS) {
                // The SMS branch does not add FLAG_GRANT_READ_URI_PERMISSION, so read access on
                // the uri is granted explicitly to each package whose activity matches the intent.
                for (resolveInfo in context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, outsiteContentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } else {
                shareIntent.type = "image/png"
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else if (!forSMS) {
            // Only the non-SMS path sets text/plain; a text-only SMS intent keeps just its smsto
            // data uri.
            shareIntent.type = "text/plain"
        }

        var shareContentTxt = sharingContent.smsFor(forContactType)
        if (shareContentTxt.isBlank()) {
            // we couldn't get it from the server, so grab it from the default:
            shareContentTxt = resolveDefaultContent(defaultSharingContent).smsFor(forContactType)
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContentTxt)

        // Whenever a phone is given, it and the body are also put under the sms_to, address and
        // sms_body keys, on either path.
        if (!toPhone.isBlank()) {
            // add the items anyway, to make sure
            shareIntent.putExtra("sms_to", toPhone)
            shareIntent.putExtra("address", toPhone)
            shareIntent.putExtra("sms_body", shareContentTxt)
        }

        // Recipient and subject are set only on the non-SMS path; the subject falls back to the
        // default content when blank.
        if (!toEmail.isBlank() && !forSMS) {
            var shareContentSubject = sharingContent.subjectFor(forContactType)
            if (shareContentSubject.isBlank()) {
                shareContentSubject = resolveDefaultContent(defaultSharingContent).subjectFor(forContactType)
            }

            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareContentSubject)
        }

        var noMatch = true
        try {
            // SMS intents are started directly with FLAG_ACTIVITY_NEW_TASK; others go through a
            // chooser. Resolution is checked on shareIntent itself, so the check reflects whether
            // some app can handle the share.
            val intent: Intent = if (forSMS) {
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                shareIntent
            } else {
                Intent.createChooser(shareIntent, "")
            }

            if (shareIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                noMatch = false

                // Only a share that was started is logged, with the phone or email as value when
                // one was given; with_screenshot records whether an image was attached.
                val logInfo = mutableMapOf(
                    "destination" to if (forSMS) "sms" else "email"
                )
                if (forSMS && !toPhone.isBlank()) {
                    logInfo["value"] = toPhone
                } else if (!forSMS && toEmail.isNotBlank()) {
                    logInfo["value"] = toEmail
                }

                logUtils.trackStatWithMsg("shared_app", logInfo)
                logUtils.logEvent("SHARE_sent_from_phone", Bundle().apply {
                    putBoolean("with_screenshot", imageFile != null)
                })
            }
        } catch (e: ActivityNotFoundException) {
            // noMatch stays set, so we fall back below
        }

        // Each retry drops one input, so the recursion ends after at most three nested calls.
        if (noMatch) {
            // first try to swap image for no image:
            if (imageFile != null) {
                shareAppWithFallback(context, profile, sharingContent, forContactType, toEmail, toPhone, null, forSMS)
            } else if (toEmail.isNotBlank()) {
                // we have an email address, so clear it and try again:
                shareAppWithFallback(context, profile, sharingContent, forContactType, "", toPhone, null, forSMS)
            } else if (toPhone.isNotBlank()) {
                // we have a phone number, so clear it and try again:
                shareAppWithFallback(context, profile, sharingContent, forContactType, "", "", null, forSMS)
            } else {
                // second chance didn't work, either, so error out
                showShortToast(context.baseContext, app.getString(R.string.contact_share_by_text_error))
            }
        }
    }

    /**
     * These three resolvers each return the lazy default and build it on first use. They share the
     * caller's Lazy, so within one share call the default is created at most once.
     */
    private fun resolveDefaultContent(k: Lazy<SharingContent>): SharingContent {
        return k.value
    }

    private fun resolveEmailDefault(k: Lazy<SharingContent>): SharingContent {
        return k.value
    }

    private fun resolveTextDefault(k: Lazy<SharingContent>): SharingContent {
        return k.value
    }

    /**
     * Called from getSharingContent's doOnSuccess, so every server fetch there refreshes the cache
     * entry for that guid.
     */
    private fun storeSharingContent(profile: ContactInfo, content: SharingContent) {
        sharingContentCache.put(profile.contactId.guid, content)
    }

    /**
     * Fetches from the server only, skipping the cache and the default fallback, and does not
     * store the result.
     */
    fun getNetworkSharingContent(profile: ContactInfo): Maybe<SharingContent> {
        return serviceProvider.service
            .getSharingContent(profile.contactId.contactType.key, profile.contactId.guid)
    }

    /**
     * Same server request, but taking the type key and guid as raw strings.
     */
    fun getSharingContentByGuid(type: String, guid: String): Maybe<SharingContent> {
        return serviceProvider.service.getSharingContent(type, guid)
    }

}
