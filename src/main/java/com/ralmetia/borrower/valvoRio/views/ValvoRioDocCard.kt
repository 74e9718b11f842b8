/*
 * Renders one portal document as a card and restyles it as the document's submission status
 * changes. setUpData must run first, because it fills the lateinit document that every state
 * method and openDocument read. It also draws tinted icons and makes the card clickable.
 * cardObserver then maps each observed Status to the submitting, submitted or failed look, and
 * each look decides whether a tap opens the document through the hosting ValvoRioActivity.
 */
package com.ralmetia.borrower.valvoRio.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.loans.client.resources.R
import app.binding.ValvoRioDocumentCardBinding
import app.valvorio.models.DocumentListItem.DocumentPortalItem
import app.valvorio.models.DocumentListItem.DocumentPortalItem.Status
import app.drawing.hide
import app.drawing.show

class ValvoRioDocCard(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    var successColor: Int = 0
    var failedColor: Int = 0
    var cautionColor: Int = 0
    var accentColor: Int = 0

    private lateinit var binding:ValvoRioDocumentCardBinding

    init {
        loadColors()
        binding = ValvoRioDocumentCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var document: DocumentPortalItem

    /**
     * Forwards each emitted Status to onStatusChanged; it reads document, so setUpData must run
     * before the first value arrives.
     */
    val cardObserver = Observer<Status> {
        onStatusChanged(it)
    }

    private fun onStatusChanged(status: Status?) {
        // Any other Status, or null, leaves the card as it is.
        when (status) {
            Status.SUBMITTING -> {
                showSubmittingState()
            }
            Status.SUBMITTED -> {
                showSubmittedState()
            }
            Status.FAILED -> {
                showFailedState()
            }
            else -> {}
        }
    }

    private fun loadColors(){
        successColor = context.resources.getColor(R.color.sn_color_success, null)
        accentColor = context.resources.getColor(R.color.sn_color_accent, null)
        failedColor = context.resources.getColor(R.color.sn_color_warning, null)
        cautionColor = context.resources.getColor(R.color.sn_color_caution, null)
    }

    private fun setUpClick(isClickable: Boolean) {
        if (isClickable) {
            binding.root.setOnClickListener {
                onCardClick(this)
            }
        } else {
            // An empty listener replaces the old one, so the root still takes clicks but taps do
            // nothing.
            binding.root.setOnClickListener() {}
        }
    }

    fun openDocument(){
        // If the card's context is not a ValvoRioActivity, tapping does nothing.
        if(context is ValvoRioActivity){
            (context as ValvoRioActivity).openDocumentItem(document)
        }
    }

    fun applyClickable(shouldBeClickable:Boolean) {
        // A submitted card stays locked because the request is ignored. Otherwise, passing false
        // disables taps and dims the action icon to 0.25.
        if(document.statusData().value != DocumentPortalItem.Status.SUBMITTED) {
            setUpClick(shouldBeClickable)
            val alpha = if (shouldBeClickable) 1f else 0.25f
            binding.documentActionIcon.alpha = alpha
        }
    }

    fun showSubmittedState(){
        setUpClick(false)
        binding.documentActionIcon.alpha = 0.25f
        // The click lock and dimming apply in every case. The colors, subtitle and bars change
        // only when the document has an attachment.
        document.attachment()?.let {
            binding.documentIconBackground.setColorFilter(successColor)
            binding.documentIcon.drawable.setTint(successColor)
            binding.documentSubtitle.text = resources.getString(R.string.submitted)
            binding.documentSubtitle.setTextColor(successColor)
            hide(binding.progressBarHorizontal)
            show(binding.successBar)
        }
    }

    fun showSubmittingState(){
        setUpClick(false)
        binding.documentActionIcon.alpha = 0.25f
        document.attachment()?.let {
            binding.documentSubtitle.text = resources.getString(R.string.submitting)
            binding.documentSubtitle.setTextColor(cautionColor)
            show(binding.progressBarHorizontal)
            hide(binding.successBar)
        }
    }

    fun showFailedState(){
        // Unlike the other two states, failure re-enables taps and full icon opacity, so the
        // document can be opened again.
        setUpClick(true)
        binding.documentActionIcon.alpha = 1f
        document.attachment()?.let {
            binding.documentIconBackground.setColorFilter(failedColor)
            binding.documentIcon.drawable.setTint(failedColor)
            binding.documentSubtitle.text = resources.getString(R.string.failed)
            binding.documentSubtitle.setTextColor(failedColor)
            hide(binding.progressBarHorizontal)
            hide(binding.successBar)
        }
    }

    fun setUpData(valvoRioItem: DocumentPortalItem){
        // colorHex must be a string Color.parseColor accepts, such as #RRGGBB, or parsing throws.
        // Hyphens in icon names become underscores because drawable names cannot contain hyphens;
        // for example, file-text becomes file_text.
        document = valvoRioItem

        // Set up tint color for icons and circle backgrounds
        val tintColor = Color.parseColor(document.colorHex())

        // Setting up document drawable for icon views
        val icon = context.resources.getIdentifier(
            document.iconName()?.replace('-', '_'),
                "drawable",
                context.packageName
        )

        // Setup background icon (the circle) and apply tint color
        context.resources.getDrawable(R.drawable.circle_filled, null).mutate().apply {
            // mutate gives this drawable its own state, so the tint does not recolor other uses of
            // circle_filled. The also parameter named icon below is this circle, not the resource
            // id.
            setTint(tintColor)
            // 10% opacity: 255 * 0.1 = 25.5, truncated to 25.
            alpha = (255 * 0.1f).toInt()
        }.also { icon ->
            binding.documentIconBackground.setImageDrawable(icon)
        }
        // getIdentifier returns 0 when no drawable has the name, and getDrawable then throws, so
        // iconName must match a drawable.
        binding.documentIcon.setImageDrawable(context.resources.getDrawable(icon, null).mutate().apply { setTint(tintColor) })

        // Setting up document names for document title and subtitle
        binding.documentTitle.text = valvoRioItem.title()
        // When a status look is shown for a document with an attachment, its status text replaces
        // this subtitle.
        binding.documentSubtitle.text = valvoRioItem.subtitle()

        // Setting up document action icon
        binding.documentActionIcon.setImageDrawable(
            context.resources.getDrawable(
                context.resources.getIdentifier(
                    valvoRioItem.actionIconName()?.replace('-', '_'),
                        "drawable",
                        context.packageName
                ), null
        ))

        // Make the card clickable
        setUpClick(true)

    }

    private fun onCardClick(valvoRioDocCard: ValvoRioDocCard) {
        valvoRioDocCard.openDocument()
    }
}
