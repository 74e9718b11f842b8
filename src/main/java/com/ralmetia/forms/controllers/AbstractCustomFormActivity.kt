/*
 * Runs a multi-page loan form in a ViewPager, with an optional final review panel that replaces
 * the pager. onCreate reads the start page and phase from intent extras and, on first creation
 * only, a pending page, phase and key/value pair from the launch URI's query; it then wires the
 * buttons and observes the view model. Every navigation request (forward, back, user swipe,
 * pending values) goes through setPage, which validates and asks the form for the next or previous
 * page, then writes the view model's selected position. The position observer moves the pager and
 * refreshes the progress bar and buttons. validationManager is lateinit and must be assigned
 * before validatePage reaches it while a form is selected, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentFormBinding
import app.customform.CustomFormField
import app.customform.LoanForm
import app.customform.ProspectViewModel
import app.drawing.StringUtils
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import pager.PageTransformer
import logging.Logger
import ui.form.ValidatorRegistry

abstract class AbstractCustomFormActivity() : SNAppCompatActivity() {
    companion object

    /**
     * Scoped to this activity, so the selected position, phase count and form outlive
     * configuration changes.
     */
    val viewModel : ProspectViewModel by viewModels()
    protected lateinit var binding: FragmentFormBinding

    /**
     * Read from the view model on every access, so it stays null until a prospect is selected.
     */
    protected val form: LoanForm?
        get() = viewModel.selectedProspect

    lateinit var validationManager: ValidatorRegistry

    /**
     * Filled from the launch URI only when there is no saved state, then read and cleared together
     * in onFormReady, so they are applied at most once.
     */
    private var pendingPageNumber: Int? = null
    private var pendingPhaseNumber: Int? = null
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null
    /**
     * When true, the last page opens the final review instead of showing validation errors, and
     * the forward button stays until the review is visible.
     */
    private var hasFinalReview = false
    private val customBackEnabled = true

    protected abstract fun onValidationChecked(form: LoanForm)
    protected abstract fun showValidationErrors(form: LoanForm)

    /**
     * Forwards only swipe-driven page selections; setting currentItem in code never passes through
     * DRAGGING, so the handler does not fire again when setPage moves the pager.
     */
    class PageChangeListener(private val pageChangeHandler: (Int) -> Unit)
        : ViewPager.OnPageChangeListener {

        private var userScrolling: Boolean = false
        // Starts at -1 so no state transition matches before the first real state arrives.
        private var scrollState = -1

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {
            // A drag followed by settling means the user swiped to another page.
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                userScrolling = true
            }
            // The ViewPager draggedPage has settled, disengage 'userScrolling'.
            else if (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                userScrolling = false
            }
            // Stored after the checks so the next call compares against the previous state.
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            // The selected draggedPage has been changed. The change will be 'user-caused', if the previous
            // call to 'onPageScrollStateChanged' set userScrolling to true.
            if (userScrolling) {
                pageChangeHandler(position)
            }
        }
    }

    /**
     * A second call while the review is already showing displays validation errors instead of
     * reopening it.
     */
    private fun openFinalReview() {
        val form = this.form ?: return

        if (binding.finalReview.visibility == View.VISIBLE) {
            this.showValidationErrors(form)
        } else {
            hideKeyboard()
            binding.pager.visibility = View.GONE
            binding.finalReview.visibility = View.VISIBLE
            binding.finalReviewFooter.visibility = View.VISIBLE
            onFinalReviewShown(R.id.final_review_page, form)
            // Runs after the review becomes visible, so the button choice falls to the continue
            // branch rather than the hasFinalReview one.
            updateProgressAndButtons(viewModel.selectedPosition)
        }
    }

    private fun updateProgressAndButtons(currentPage: Int) {
        // With no form the count is 0, which hides the progress bar and shows the forward button.
        val pageCount = this.form?.getPageCount(viewModel.prospectCount) ?: 0
        val hasNext = this.form?.hasNextPage(viewModel.prospectCount, currentPage) ?: false
        when {
            pageCount < 2 -> binding.progressBar.visibility = View.INVISIBLE
            else -> {
                binding.progressBar.visibility = View.VISIBLE
                // Example: currentPage 2 of pageCount 5 gives (3 / 5) × 100 = 60.
                binding.progressBar.progress =
                    ((currentPage + 1).toDouble() / pageCount.toDouble() * 100).toInt()
            }
        }
        when {
            pageCount == 0 || hasNext -> {
                binding.continueButton.visibility = View.GONE
                binding.forwardButton.visibility = View.VISIBLE
            }
            hasFinalReview && binding.finalReview.visibility != View.VISIBLE -> {
                binding.continueButton.visibility = View.GONE
                binding.forwardButton.visibility = View.VISIBLE
            }
            else -> {
                binding.continueButton.visibility = View.VISIBLE
                binding.forwardButton.visibility = View.GONE
            }
        }
    }

    /**
     * A null index is treated as page 0 for both the pager and the buttons.
     */
    private fun onPageIndexChanged(index: Int?) {
        binding.pager.currentItem = index ?: 0
        updateProgressAndButtons(index ?: 0)
    }

    /**
     * Sizes the adapter from the form, then reapplies the current position so the pager matches
     * the new page set.
     */
    private fun onFormAttached(adapter: CustomFormAdapter, form: LoanForm?) {
        Logger.default.log("Form attached")
        adapter.setPageCount(if (form != null) {
            form.getPageCount(viewModel.prospectCount)
        } else {
            0
        })
        setPage(viewModel.selectedPosition)
    }

    /**
     * A failed validation stops here with no navigation; validatePage has already called
     * onValidationChecked.
     */
    fun goNext() {
        val currentPage = viewModel.selectedPosition
        if (validatePage(currentPage)) {
            val form = this.form
            if (form != null) {
                if (form.hasNextPage(viewModel.prospectCount, currentPage)) {
                    val nextPage = form.nextPage(viewModel.prospectCount, currentPage)
                    setPage(nextPage)
                } else if (hasFinalReview) {
                    openFinalReview()
                } else {
                    showValidationErrors(form)
                }
            }
        }
    }

    /**
     * Page 0 leaves the activity; an open review closes back to the current page; otherwise the
     * form picks the previous page.
     */
    override fun onBackPressed() {
        val currentPage = viewModel.selectedPosition
        when {
            currentPage == 0 -> {
                hideKeyboard()
                super.onBackPressed()
            }
            binding.finalReview.visibility == View.VISIBLE -> {
                binding.finalReview.visibility = View.GONE
                binding.finalReviewFooter.visibility = View.GONE
                binding.pager.visibility = View.VISIBLE
                // Same page as before, so setPage skips validation and only rewrites the position.
                setPage(currentPage)
            }
            else -> {
                form?.let { form ->
                    val previousPage = form.previousPage(viewModel.prospectCount, currentPage)
                    setPage(previousPage)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        val binding = FragmentFormBinding.inflate(layoutInflater)
        this.binding = binding
        val contentView = binding.root
        setContentView(contentView)
        val adapter = CustomFormAdapter(supportFragmentManager)
        // Extras are read on every creation and default to 0; they seed the view model below.
        val phaseNumber = intent.getIntExtra("phase_number", 0)
        val pageNumber = intent.getIntExtra("page_number", 0)
        // Query parameters are parsed only on first creation, so a restored activity does not
        // reapply them.
        if (savedInstanceState == null) {
            val data = intent.data
            if (data != null) {
                val pageNumberParam = data.getQueryParameter("page_number") ?: ""
                if (!pageNumberParam.isBlank() && StringUtils.isNumeric(pageNumberParam)) {
                    pendingPageNumber = Integer.parseInt(pageNumberParam)
                }
                val phaseNumberParam = data.getQueryParameter("phase_number") ?: ""
                if (!phaseNumberParam.isBlank() && StringUtils.isNumeric(phaseNumberParam)) {
                    pendingPhaseNumber = Integer.parseInt(phaseNumberParam)
                }
                pendingSetKey = data.getQueryParameter("set_key")
                pendingSetValue = data.getQueryParameter("set_value")
            }
        }
        when {
            // Page number 123 opens the profile screen instead of the form.
            (pendingPageNumber == 123) -> {
                // Returns before the pager, buttons and observers are set up, since this activity
                // finishes.
                val intent = Intent(this, ProfileActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            else -> binding.pager.run {
                setPageTransformer(true, PageTransformer())
                this.adapter = adapter
                // Swipes go through setPage, so a swipe forward past an invalid page is validated
                // like a button press.
                addOnPageChangeListener(PageChangeListener(this@AbstractCustomFormActivity::setPage))
            }
        }
        binding.backButton.setOnClickListener {
            onBackClicked()
        }
        binding.forwardButton.setOnClickListener {
            goNext()
        }
        binding.continueButton.setOnClickListener {
            goNext()
        }
        binding.header.closeButton.visibility = View.VISIBLE
        binding.header.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.header.secondaryButton.visibility = View.GONE
        // Seeded before the observers are registered.
        viewModel.selectedPosition = pageNumber
        viewModel.prospectCount = phaseNumber
        viewModel.observeSelectedPosition(this) { index ->
            onPageIndexChanged(index)
        }
        viewModel.observeSelectedProspect(this) { form ->
            onFormAttached(adapter, form)
        }
    }

    /**
     * Page 0, an unknown start or the same page skip validation. Backward moves use previousPage
     * from desiredPage + 1, so going from 3 to 1 asks for the previous valid page before 2.
     * Forward moves require the current page to validate and use nextPage from desiredPage - 1.
     * Otherwise fromPage is written back.
     */
    protected fun setPage(desiredPage: Int) {
        val fromPage = viewModel.selectedPositionOrNull
        val form = this.form
        Logger.default.log("PAGE_LOG: Requesting navigation: $fromPage -> $desiredPage")
        val toPage = when {
            desiredPage == 0 || fromPage == null || fromPage == desiredPage -> {
                Logger.default.log("PAGE_LOG: Skipping validation")
                desiredPage
            }
            form != null && desiredPage < fromPage -> {
                Logger.default.log("PAGE_LOG: Navigating to previous valid page")
                form.previousPage(viewModel.prospectCount, desiredPage + 1)
            }
            // The && order means validatePage runs only when there is a form and no earlier branch
            // matched.
            form != null && validatePage(fromPage) && desiredPage > fromPage -> {
                Logger.default.log("PAGE_LOG: Navigating to next valid page")
                form.nextPage(viewModel.prospectCount, desiredPage - 1)
            }
            else -> {
                Logger.default.log("PAGE_LOG: Validation failed")
                fromPage
            }
        }
        Logger.default.log("PAGE_LOG: Navigating: $fromPage --> $toPage")
        viewModel.selectedPosition = toPage
    }

    /**
     * Selects the prospect, then consumes the pending URI values. With a set key the value is
     * stored, the phase applied and navigation goes to the page after pageNumber; without one, the
     * phase is ignored and pageNumber is used as given.
     */
    protected open fun onFormReady(form: LoanForm) {
        viewModel.selectProspect(form)
        val setKey = this.pendingSetKey
        val setValue = this.pendingSetValue
        val pageNumber = this.pendingPageNumber
        val phaseNumber = this.pendingPhaseNumber
        // Cleared before any navigation so a later call finds nothing pending.
        pendingSetKey = null
        pendingPageNumber = null
        pendingPhaseNumber = null
        pendingSetValue = null
        if (setKey != null && !setKey.isBlank()) {
            form.putValue(setKey, setValue)
            if (phaseNumber != null) {
                viewModel.prospectCount = phaseNumber
            }
            if (pageNumber != null) {
                setPage(form.nextPage(viewModel.prospectCount, pageNumber))
            }
        } else if (pageNumber != null) {
            setPage(pageNumber)
        }
        val currentPage = viewModel.selectedPosition
        updateProgressAndButtons(currentPage)
    }

    /**
     * Returns false with no form and true without a callback when the registry is empty; otherwise
     * runs the page's validator and calls onValidationChecked whatever the result.
     */
    protected fun validatePage(currentPage: Int): Boolean {
        val form = this.form ?: return false
        return when {
            validationManager.isEmpty -> true
            else -> validationManager.runValidator(currentPage).also {
                onValidationChecked(form)
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onDefinitionLoaded(def: CustomFormField) {

    }

    private fun onBackClicked() {
        onBackPressed()
    }

    /**
     * Closing finishes the activity without the back-navigation steps.
     */
    protected open fun onCloseClicked(v: View) {
        finish()
    }

    open protected fun onFinalReviewShown(id: Int, form: LoanForm) {

    }

    /**
     * Returns the fixed customBackEnabled value, which is true.
     */
    open fun isCustomBackEnabled(): Boolean {
        return customBackEnabled
    }
}
