/*
 * A card that shows one ComponentModel.Document and reflects its submit status. setUpData has to
 * run first, because it sets the lateinit document that every other method reads, fills the title,
 * status, colour and icon, and turns clicks on. cardObserver passes each submit status it receives
 * to handleStatus, which picks one of the three show*State methods. A click opens the document
 * through the host TalreDorActivity.
 */
package com.ralmetia.borrower.dashboard.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import app.binding.DashboardDocCardBinding
import app.drawing.hide
import app.drawing.show
import cards.ComponentModel
import com.ralmetia.borrower.dashboard.controllers.TalreDorActivity
import com.ralmetia.loans.client.AppResources.R

class DashboardDocCard(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(
        context, attrs, defStyleAttr) {

    private val binding: DashboardDocCardBinding = DashboardDocCardBinding.inflate(
            LayoutInflater.from(context), this, true)
    lateinit var document: ComponentModel.Document

    fun openDocument() {
        (context as? TalreDorActivity)?.openTalreDorItem(document)
    }

    /**
     * Built from a method reference, so whichever LiveData this observes drives the card's state
     * directly; a null status leaves the card unchanged.
     */
    val cardObserver = Observer<ComponentModel.Document.SubmitStatus>(::handleStatus)

    private fun handleStatus(status: ComponentModel.Document.SubmitStatus?) {
        when (status) {
            ComponentModel.Document.SubmitStatus.SUBMITTING -> showSubmittingState()
            ComponentModel.Document.SubmitStatus.SUBMITTED -> showSubmittedState()
            ComponentModel.Document.SubmitStatus.FAILED -> showFailedState()
            null -> {}
        }
    }

    /**
     * The disabled case installs an empty listener instead of removing it, so taps are still taken
     * by the card but trigger nothing.
     */
    private fun setUpClick(enabled: Boolean) {
        if (enabled) {
            binding.cardLayout.setOnClickListener {
                openDocument()
            }
        } else {
            binding.cardLayout.setOnClickListener {}
        }
    }

    /**
     * Submitted cards are skipped so enabling cannot reactivate them; for example, enabled=false
     * on a FAILED card turns the click into a no-op and dims the icon to 0.25.
     */
    fun setEnabledState(enabled: Boolean) {
        if (document.submitStatus.value != ComponentModel.Document.SubmitStatus.SUBMITTED) {
            setUpClick(enabled)
            binding.docIcon.alpha = if (enabled) 1f else 0.25f
        }
    }

    /**
     * Clicks and icon dimming apply to every document, while the status text, colour and icons
     * change only for drafts.
     */
    fun showSubmittedState() {
        setUpClick(false)
        binding.docIcon.alpha = 0.25f
        if (document.isDraft) {
            binding.statusText.text = resources.getString(R.string.submitted)
            binding.statusText.setTextColor(resources.getColor(R.color.sn_color_success))
            binding.progressIndicator.hide()
            binding.successIcon.show()
        }
    }

    fun showSubmittingState() {
        setUpClick(false)
        binding.docIcon.alpha = 0.25f
        if (document.isDraft) {
            binding.statusText.text = resources.getString(R.string.submitting)
            binding.statusText.setTextColor(resources.getColor(R.color.sn_color_caution))
            binding.progressIndicator.show()
            binding.successIcon.hide()
        }
    }

    /**
     * A failure turns clicks back on at full opacity so the document can be opened again.
     */
    fun showFailedState() {
        setUpClick(true)
        binding.docIcon.alpha = 1f
        if (document.isDraft) {
            binding.statusText.text = resources.getString(R.string.failed)
            binding.statusText.setTextColor(resources.getColor(R.color.sn_color_warning))
            binding.progressIndicator.hide()
            binding.successIcon.hide()
        }
    }

    fun setUpData(dashboardItem: ComponentModel.Document) {
        this.document = dashboardItem
        binding.titleText.text = document.title
        binding.statusText.text = document.status
        // Color.parseColor throws IllegalArgumentException unless accentColor is a form it
        // accepts, such as "#RRGGBB".
        binding.statusText.setTextColor(Color.parseColor(document.accentColor))
        // The drawable is looked up by name with hyphens swapped for underscores, e.g. an
        // actionIcon of "doc-pdf" resolves the resource "doc_pdf" in this app's package.
        binding.docIcon.setImageDrawable(resources.getDrawable(resources.getIdentifier(document.actionIcon.takeUnless { it == null }
            ?.let { it.replace('-', '_') }, "drawable", context.packageName),
                null))
        setUpClick(true)
    }
}
