/*
 * Shows an error page for a failed VOA refresh. The intent's error code picks the header,
 * description and action texts, and whether the two buttons appear. Both buttons lead to
 * sendFixLink: the message button first collects text in SendMessageDialog, and the retry button
 * sends no message. sendFixLink needs the order GUID from the intent; it asks LoanOrderManager to
 * link the order, closes the page, and reports the Boolean result in a toast. For example,
 * RETRIABLE_REFRESH_ERROR gives the default header and the retriable description, and hides both
 * the action text and the buttons.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import app.di.ScreenVisitor
import app.drawing.hide
import app.drawing.showLongToast
import app.loan2.LoanOrderManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import android.widget.ImageView
import android.widget.TextView

class VOARefreshErrorPage : SNAppCompatActivity()
{
    // The views of voa_refresh_error, looked up by id.
    private val voa_error_icon: ImageView get() = findViewById(R.id.voa_error_icon)
    private val voa_error_header: TextView get() = findViewById(R.id.voa_error_header)
    private val voa_error_description: TextView get() = findViewById(R.id.voa_error_description)
    private val voa_error_action: TextView get() = findViewById(R.id.voa_error_action)
    private val voa_error_message_button: View get() = findViewById(R.id.voa_error_message_button)
    private val voa_error_send_link_button: View get() = findViewById(R.id.voa_error_send_link_button)

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.voa_refresh_error)

        createChatHelper()
            .setTitleRes(R.string.voa_page_title)
            .setDefaultBackListener()
            .bind()

        // A missing extra becomes DEFAULT_ERROR, which matches no case, so every when falls to its
        // else branch and the buttons are shown.
        errorType = intent.getStringExtra("VOA_REFRESH_ERROR")
            ?: "DEFAULT_ERROR"

        // May be null; sendFixLink checks it before linking.
        orderGuid = intent.getStringExtra("ORDER_GUID")

        renderErrorState()
    }

    private fun getStringRes(id: Int): String
    {
        // Reads through the application context's resources rather than the activity's.
        return applicationContext.resources.getString(id)
    }

    private fun onSendMessageClick(view: View)
    {
        // The dialog calls sendFixLink with the text the user typed.
        val msgDialog = SendMessageDialog.createWithCallbacks(
            sendCallback = this::sendFixLink
        )
        msgDialog.show(supportFragmentManager, "VOARefreshError")
    }

    private fun sendFixLink(message: String? = null)
    {
        if (orderGuid != null) {
            // orderGuid is a mutable property, so it is re-asserted with !! after the null check.
            val msgObservable = voaUtils.linkOrderWithMessage(orderGuid!!, message)
            addDisposable(msgObservable.subscribe(this::onEmailSendResult))
            // The page closes right after subscribing; the outcome is shown only by
            // onEmailSendResult's toast.
            finish()
        } else {
            // Without an order GUID nothing is sent; the user sees an error toast and the page
            // closes.
            showLongToast(this, getStringRes(R.string.error_completing_request))
            finish()
        }
    }

    private fun onRetryClick(view: View)
    {
        // Uses the default null message, so the link is requested without user text.
        sendFixLink()
    }

    private fun onEmailSendResult(didSendOk: Boolean)
    {
        if (didSendOk) {
            showLongToast(this, getStringRes(R.string.voa_email_sent))
        } else {
            showLongToast(this, getStringRes(R.string.error_completing_request))
        }
    }

    private fun renderErrorState()
    {
        val headerImage = voa_error_icon
        // Keeps any drawable the layout already set, and falls back to the warning icon only when
        // there is none.
        val headerDrawable = headerImage.drawable
            ?: resources.getDrawable(R.drawable.sn_icon_warning, null)

        voa_error_icon.setImageDrawable(headerDrawable)

        val headerText = voa_error_header
        // Five known codes have their own header; any other code, including
        // RETRIABLE_REFRESH_ERROR, gets the default header.
        val headerStringId = when (errorType)
        {
            "REFRESH_PERIOD_EXPIRED" -> R.string.voa_error_header_refresh_period_expired
            "NEEDS_USER_ACTION" -> R.string.voa_error_header_user_action
            "INVALID_CREDENTIALS" -> R.string.voa_error_header_invalid_credentials
            "MFA" -> R.string.voa_error_header_mfa
            "INVALID_CREDENTIALS_NO_ACTION" -> R.string.voa_error_header_invalid_credentials_no_action
            else -> R.string.voa_error_header_default
        }

        headerText.text = getStringRes(headerStringId)

        // These two codes show no description at all.
        if (errorType == "INVALID_CREDENTIALS_NO_ACTION" || errorType == "REFRESH_PERIOD_EXPIRED")
        {
            val bodyText = voa_error_description
            bodyText.hide()
        } else
        {
            val bodyText = voa_error_description
            // For example, MFA gets the MFA description, and an unknown code gets the default one.
            val bodyStringId = when (errorType)
            {
                "NEEDS_USER_ACTION" -> R.string.voa_error_description_user_action
                "INVALID_CREDENTIALS" -> R.string.voa_error_description_invalid_credentials
                "MFA" -> R.string.voa_error_description_mfa
                "RETRIABLE_REFRESH_ERROR" -> R.string.voa_error_description_retriable
                else -> R.string.voa_error_description_default
            }

            bodyText.text = getStringRes(bodyStringId)
        }

        // Only the retriable code hides the action line.
        if (errorType == "RETRIABLE_REFRESH_ERROR")
        {
            voa_error_action.hide()
        } else
        {
            val actionText = voa_error_action
            // NEEDS_USER_ACTION, INVALID_CREDENTIALS, MFA and unknown codes all get the default
            // action text.
            when (errorType)
            {
                "INVALID_CREDENTIALS_NO_ACTION" -> {
                    actionText.text = getStringRes(R.string.voa_error_action_invalid_credentials)
                }
                "REFRESH_PERIOD_EXPIRED" -> {
                    actionText.text = getStringRes(R.string.voa_error_action_refresh_period_expired)
                }
                else -> {
                    actionText.text = getStringRes(R.string.voa_error_action_default)
                }
            }
        }

        // Buttons appear only for NEEDS_USER_ACTION, INVALID_CREDENTIALS, MFA and unknown codes;
        // for the other three codes both are hidden and get no listeners.
        if (errorType == "REFRESH_PERIOD_EXPIRED" || errorType == "INVALID_CREDENTIALS_NO_ACTION" || errorType == "RETRIABLE_REFRESH_ERROR")
        {
            voa_error_message_button.hide()
            voa_error_send_link_button.hide()
        } else
        {
            voa_error_message_button.setOnClickListener { onSendMessageClick(it) }
            voa_error_send_link_button.setOnClickListener { onRetryClick(it) }
        }
    }

    companion object

    /**
     * Set in onCreate before renderErrorState reads it.
     */
    private var errorType = ""
    private var orderGuid: String? = null

    /**
     * Filled by the visitor in initData; sendFixLink uses it when a GUID is present.
     */
    @javax.inject.Inject lateinit var voaUtils: LoanOrderManager

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
