/*
 * A list card view whose layout is inflated only by setData, so binding and message exist only
 * after that call. setData fills the title, date, optional context title, sender-prefixed body and
 * action indicator, and chooses a bold or light title font from the message's read flag. The read
 * setter and openMessage both depend on that binding.
 */
package com.ralmetia.messages.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.binding.MessageCardBinding
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.messages.controllers.MessagesActivity
import app.drawing.KeyboardUtils
import drawing.formatDate
import app.drawing.hide
import drawing.localize
import app.drawing.show
import push.PushMessage

class MessageCard : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Assigned in setData; reading it earlier throws because it is lateinit.
     */
    lateinit var message: PushMessage

    /**
     * Setting this restyles the title at once, so it must not be set before setData creates the
     * binding; setData itself never updates this flag.
     */
    var read: Boolean = false
        set(value) {
            field = value
            binding.cardTitle.typeface =
                if (field) ResourcesCompat.getFont(context, R.font.barlow_light)
                else ResourcesCompat.getFont(context, R.font.barlow_semi_bold)
        }

    private lateinit var binding: MessageCardBinding

    /**
     * The view's context must be a MessagesActivity, or the cast throws.
     */
    fun openMessage() {
        read = true
        (context as MessagesActivity).onMessageClicked(message = message)
    }

    @SuppressLint("SetTextI18n")
    fun setData(cardData: PushMessage) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attaches the layout directly to this card so bind(this) finds its views here; each call
        // attaches another copy.
        inflater.inflate(R.layout.message_card, this, true)
        binding = MessageCardBinding.bind(this)
        KeyboardUtils.setupTouch(binding.rootLayout)

        message = cardData
        binding.cardTitle.text = cardData.title().localize(this)
        binding.cardDate.text = cardData.date().formatDate().localize(this)
        // A null or blank context title gets GONE so the view takes no space.
        if (!cardData.contextTitle().isNullOrBlank()) {
            binding.cardContextTitle.text = cardData.contextTitle()
            binding.cardContextTitle.visibility = View.VISIBLE
        } else {
            binding.cardContextTitle.visibility = View.GONE
        }

        binding.cardContextTitle.text = cardData.contextTitle()
        // Empty without a sender, so the body shows alone; otherwise the formatted from string
        // plus one space precedes the body.
        val sender = cardData.sender()?.let { sender ->
            context.getString(R.string.from, sender.displayName()) + " "
        } ?: ""
        binding.cardMessage.text = "".plus(sender).plus(cardData.body())

        if (cardData.hasActionIndicator()) {
            binding.messageActionIndicator.show()
        } else {
            binding.messageActionIndicator.hide()
        }

        binding.cardTitle.typeface =
            if (cardData.isRead) ResourcesCompat.getFont(context, R.font.barlow_light)
            else ResourcesCompat.getFont(context, R.font.barlow_bold)
    }
}
