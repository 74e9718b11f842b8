/*
 * A chat message composer that inflates its own layout and reports user actions through RxJava
 * subjects the host supplies. Typing non-empty text emits true on the indicators subject. The send
 * button, the IME send action and a hardware Enter press all push the current text to the message
 * subject. The pending attachment lives in the ChatActivity view model's picked-URI LiveData. A
 * pick shows a thumbnail preview, and removing it clears the LiveData and restores the layout. The
 * hosting context must be a ChatActivity. Events fired before a subject setter has run are
 * dropped, because both subjects are used through safe calls.
 */
package com.ralmetia.chat.views

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.MessageEntryBinding
import app.drawing.hide
import app.drawing.show
import app.loan2.FabHelper as DrawableUtils
import app.loan2.PicassoUtils
import app.session.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ImageViewerFragment
import com.ralmetia.loans.client.AppResources.R
import io.reactivex.subjects.Subject
import javax.inject.Inject

class MessageEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setMessageTextSubject runs, and sendMessage drops text while it is null.
     */
    private var messageTextSubject: Subject<String>? = null

    @Inject
    lateinit var picassoUtils: PicassoUtils

    @Inject
    lateinit var sessionStorage: SessionStorage

    private var indicatorsSubject: Subject<Boolean>? = null
    private lateinit var entryBinding: MessageEntryBinding

    private var disclaimerText: String = ""

    init {
        // Injection runs first so sessionStorage is ready for the attachments flag read at the end
        // of init.
        GlobalApplication.component.inject(this)
        View.inflate(context, R.layout.message_entry, this)
        // bind(this) looks up the children that inflate just attached to this view, so it must
        // follow inflate.
        entryBinding = MessageEntryBinding.bind(this)

        entryBinding.disclaimerButton.setOnClickListener { onDisclaimerClicked(it) }

        entryBinding.sendButton.run {
            setImageDrawable(buildSendIcon())
            setOnClickListener { sendMessage() }
        }

        entryBinding.messageEditText.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Any change that leaves text emits true, including deletions. Clearing the
                    // field emits nothing, and no false is ever sent from here.
                    if (editable?.isNotEmpty() == true) {
                        // notify that the user is typing
                        indicatorsSubject?.onNext(true)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // send on the IME send action or on a hardware Enter key press
            setOnEditorActionListener { textView, actionId, keyEvent ->
                val consumed = if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN)) {
                    // Enter counts only on ACTION_DOWN, so the matching key-up does not trigger a
                    // second send.
                    sendMessage()
                    true
                } else false
                // Returning true consumes the action, so the editor does not also run its default
                // handling.
                consumed
            }
        }

        // This cast throws if the view is hosted by any other context.
        val chatActivity = context as ChatActivity
        val chatViewModel = chatActivity.chatViewModel
        entryBinding.attachmentsButton.setOnClickListener {
            chatActivity.launchImagePicker()
        }
        // The activity is the lifecycle owner, so a URI picked earlier is delivered again when
        // observation starts and its preview reappears. Null values are ignored by
        // showAttachmentPreview.
        chatViewModel.getPickedUri().observe(
            chatActivity,
            Observer<Uri?> { showAttachmentPreview(it) }
        )

        hide(entryBinding.attachmentPreview)
        hide(entryBinding.attachmentPreviewSpace)

        val allowSendingAttachments = sessionStorage.anyBooleanTrue("allow_sending_attachments")
        entryBinding.attachmentsButton.visibility = if (allowSendingAttachments) View.VISIBLE else View.GONE
        // When attachments are disallowed, the spacer takes the button's place; exactly one of the
        // two is visible.
        entryBinding.attachmentsButtonSpace.visibility = if (allowSendingAttachments) View.GONE else View.VISIBLE
    }

    private fun onDisclaimerClicked(view: View) {
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.disclaimer))
            .setMessage(disclaimerText)
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.basic_ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun buildSendIcon(): Drawable {
        val icon = ContextCompat.getDrawable(context, R.drawable.sn_icon_arrow_up_circle)
        val iconSize = resources.getDimensionPixelSize(R.dimen.chat_button_size)
        return with(DrawableUtils) { icon.toBitmapDrawable(resources, iconSize) }
    }

    private fun sendMessage() {
        val text = entryBinding.messageEditText.text.toString()
        // an empty message is only sent when an attachment is pending
        if (text.isEmpty()) {
            val chatActivity = context as ChatActivity
            val chatViewModel = chatActivity.chatViewModel
            // Only the current LiveData value decides. Empty text with a picked URI sends "", and
            // empty text with no URI sends nothing.
            val attachment = chatViewModel.getPickedUri().value
            if (attachment == null) {
                return
            }
        }
        // The text field is not cleared here; clearInput does that separately.
        messageTextSubject?.onNext(text)
    }

    fun showAttachmentPreview(uri : Uri?) {

        if (uri == null)
            return

        show(entryBinding.attachmentPreview)
        show(entryBinding.attachmentPreviewSpace)

        entryBinding.messageEditText.also { et ->
            val topPadding = et.context.resources.getDimensionPixelSize(
                R.dimen.message_entry_padding_thumbnail
            )
            // Only the top padding changes, making room for the thumbnail; resetLayout puts back
            // the padding_normal value.
            et.setPadding(et.paddingLeft, topPadding, et.paddingRight, et.paddingBottom)
            et.requestFocus()
        }
        picassoUtils.loadUri(uri).into(entryBinding.attachmentThumbnail)
        // Both listeners capture this call's uri and are replaced on every new pick, so they
        // always act on the latest attachment.
        entryBinding.attachmentThumbnail.setOnClickListener {
            val chatActivity = context as ChatActivity
            chatActivity.startFragment(ImageViewerFragment.newInstanceForUri(chatActivity, uri), animate = false)
        }
        entryBinding.removeAttachmentButton.setOnClickListener {
            val chatActivity = context as ChatActivity
            // Clearing the LiveData alone would leave the preview visible, because a null URI
            // returns early, so resetLayout hides it explicitly.
            chatActivity.chatViewModel.clearLiveData()
            resetLayout()
        }
    }

    fun clearInput() {
        // This fires afterTextChanged with empty text, so no typing indicator is emitted.
        entryBinding.messageEditText.setText("")
    }

    fun resetLayout() {
        // Clear the attachment preview and restore the normal input padding.
        hide(entryBinding.attachmentPreview)
        hide(entryBinding.attachmentPreviewSpace)
        entryBinding.messageEditText.also { et ->
            val topPadding = et.context.resources.getDimensionPixelSize(
                R.dimen.message_entry_padding_normal
            )
            et.setPadding(et.paddingLeft, topPadding, et.paddingRight, et.paddingBottom)
        }
    }

    fun setDisclaimerText(disclaimer: String) {
        // The dialog reads this text only when it opens, so an update takes effect on the next
        // click.
        disclaimerText = disclaimer
    }

    fun setIndicatorsSubject(subject: Subject<Boolean>) {
        indicatorsSubject = subject
    }

    fun setMessageTextSubject(subject: Subject<String>) {
        messageTextSubject = subject
    }
}
