/*
 * Shows a dialog as a separate activity whose content comes from intent extras written by
 * Builder.show. Click callbacks cannot travel in an intent, so they are stored in the companion's
 * listeners map under random int keys, and only the keys go into the extras. onCreate builds the
 * overlay from DialogBinding, hides the parts with no extra, adds it to the window's decor view
 * and fades it in on a later main-loop pass. finish drops both listener keys and fades the overlay
 * out before the activity really finishes.
 */
package com.ralmetia.snui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.ralmetia.snui.R
import databinding.DialogBinding
import app.drawing.fadeIn
import app.drawing.fadeOut
import app.drawing.hide
import app.drawing.makeInvisible
import java.util.Random

/**
 * A dialog with an optional title, message and two buttons, shown as its own activity
 */
class SNUIDialog: AppCompatActivity() {
    companion object {
        /**
         * Shared by every dialog in the process; an entry lives from show() until its button is
         * clicked or its dialog finishes.
         */
        val listeners = mutableMapOf<Int, SNUIDialog.(View) -> Unit>()

        private fun onPositiveClick(dialog: SNUIDialog, view: View) {
            // remove returns the lambda and drops it in one step, so it runs at most once, with
            // the dialog as its receiver, before finish().
            listeners.remove(dialog.intent.getIntExtra("POSITIVE_LISTENER", -1))?.invoke(dialog, view)
            dialog.finish()
        }

        private fun onNegativeClick(dialog: SNUIDialog, view: View) {
            listeners.remove(dialog.intent.getIntExtra("NEGATIVE_LISTENER", -1))?.invoke(dialog, view)
            dialog.finish()
        }

        private fun onBackgroundClick(dialog: SNUIDialog, view: View) {
            // Background taps go through onBackPressed, so they obey CANCELABLE just like the back
            // key.
            dialog.onBackPressed()
        }

        // Consumes clicks on the card so they don't reach the background
        private fun onDialogClick(view: View) {}

        private fun fadeIn(dialog: SNUIDialog) {
            dialog.fadeView.fadeIn()
        }
    }

    private lateinit var binding: DialogBinding

    /**
     * The overlay root that finish() fades out; calling finish() before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fadeView: View

    override fun onBackPressed() {
        // When CANCELABLE is false, the back key and background taps are ignored.
        if (intent.getBooleanExtra("CANCELABLE", true)) handleBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is an empty View, because the visible UI is the binding root added
        // straight to the decor view below.
        setContentView(View(this))
        binding = DialogBinding.inflate(layoutInflater)
        val background = binding.root
        // Alpha 0xe5 is 229 of 255, so dialogBackground is drawn at about 90% opacity.
        background.setBackgroundColor(ColorUtils.setAlphaComponent(
            ContextCompat.getColor(background.context, R.color.dialogBackground),
            0xe5,
        ))
        // Starts fully transparent and hidden, which is the state fadeIn animates from.
        background.alpha = 0f
        background.hide()
        background.setOnClickListener { onBackgroundClick(this, it) }
        binding.dialogCard.setOnClickListener { onDialogClick(it) }
        val title = binding.title
        if (intent.hasExtra("TITLE")) title.text = intent.getCharSequenceExtra("TITLE")
        else title.hide()
        val message = binding.message
        if (intent.hasExtra("MESSAGE")) message.text = intent.getCharSequenceExtra("MESSAGE")
        else message.hide()
        val positiveButton = binding.positive
        if (intent.hasExtra("POSITIVE_LABEL")) positiveButton.text = intent.getCharSequenceExtra("POSITIVE_LABEL")
        else positiveButton.makeInvisible()
        val negativeButton = binding.negative
        if (intent.hasExtra("NEGATIVE_LABEL")) negativeButton.text = intent.getCharSequenceExtra("NEGATIVE_LABEL")
        else negativeButton.makeInvisible()
        // The divider stays only when both title and message are shown: if the message is missing,
        // or the message is present but the title is missing, it is hidden.
        if (message.visibility != View.GONE) {
            if (title.visibility == View.GONE) binding.divider.hide()
        } else binding.divider.hide()
        // The bar is hidden only when both buttons are missing, and a single missing button keeps
        // its slot empty.
        if (positiveButton.visibility == View.INVISIBLE) {
            if (negativeButton.visibility == View.INVISIBLE) binding.buttonBar.hide()
        }
        positiveButton.setOnClickListener { onPositiveClick(this, it) }
        negativeButton.setOnClickListener { onNegativeClick(this, it) }
        fadeView = background
        val params = FrameLayout.LayoutParams(-1, -1)
        (window.decorView as FrameLayout).addView(fadeView, params)
        // The post delays the fade until after onCreate returns and the overlay is attached.
        Handler(Looper.getMainLooper()).post { fadeIn(this) }
    }

    override fun finish() {
        // Both keys are dropped even on a back press, so no lambda stays in the shared map; after
        // a button click the key is already gone and remove does nothing.
        listeners.remove(intent.getIntExtra("POSITIVE_LISTENER", -1))
        listeners.remove(intent.getIntExtra("NEGATIVE_LISTENER", -1))
        // super.finish() waits for the fade-out to end, and overridePendingTransition(0, 0) turns
        // off the activity's own closing animation.
        fadeView.fadeOut {
            super.finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Calls super directly and skips the CANCELABLE check, so callers can close a non-cancelable
     * dialog; it still reaches the overridden finish() and its fade.
     */
    fun handleBackPressed() {
        super.onBackPressed()
    }

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveLabel: CharSequence? = null
        private var positiveListener: (SNUIDialog.(View) -> Unit)? = null
        private var negativeLabel: CharSequence? = null
        private var negativeListener: (SNUIDialog.(View) -> Unit)? = null
        private var cancelable = true

        /**
         * The resource-id overloads resolve the string with the builder's context and then
         * delegate to the CharSequence versions.
         */
        fun setMessage(messageId: Int) = setMessage(context.getString(messageId))

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setNegativeButton(labelId: Int, listener: (SNUIDialog.(View) -> Unit)?) =
            setNegativeButton(context.getString(labelId), listener)

        fun setNegativeButton(label: CharSequence?, listener: (SNUIDialog.(View) -> Unit)?): Builder {
            negativeLabel = label
            negativeListener = listener
            return this
        }

        fun setPositiveButton(labelId: Int, listener: (SNUIDialog.(View) -> Unit)?) =
            setPositiveButton(context.getString(labelId), listener)

        fun setPositiveButton(label: CharSequence?, listener: (SNUIDialog.(View) -> Unit)?): Builder {
            positiveLabel = label
            positiveListener = listener
            return this
        }

        fun setTitle(titleId: Int) = setTitle(context.getString(titleId))

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        /**
         * Returns the context passed to the builder, not the dialog activity.
         */
        fun show(): Context {
            val intent = Intent(context, SNUIDialog::class.java)
            // Text extras are only added when set, so the dialog hides the missing parts
            if (title != null) intent.putExtra("TITLE", title)
            if (message != null) intent.putExtra("MESSAGE", message)
            if (positiveLabel != null) intent.putExtra("POSITIVE_LABEL", positiveLabel)
            if (negativeLabel != null) intent.putExtra("NEGATIVE_LABEL", negativeLabel)
            intent.putExtra("CANCELABLE", cancelable)
            // Extras for callbacks
            positiveListener?.let {
                // The dialog reads this key back from the POSITIVE_LISTENER extra to find the
                // lambda.
                val key = Random().nextInt()
                listeners[key] = it
                intent.putExtra("POSITIVE_LISTENER", key)
            }
            negativeListener?.let {
                val key = Random().nextInt()
                listeners[key] = it
                intent.putExtra("NEGATIVE_LISTENER", key)
            }
            context.startActivity(intent)
            // Only an Activity can override the transition; with zero animations, the dialog's
            // fade is the only visible motion.
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
            return context
        }
    }
}
