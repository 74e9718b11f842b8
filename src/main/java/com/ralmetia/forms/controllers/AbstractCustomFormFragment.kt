/*
 * Runs a paged form made of a ViewPager of page fragments, back, next and finish buttons, a
 * progress bar, and a review panel that replaces the pager at the end. The current position, the
 * prospect count and the selected LoanForm live in an activity-scoped ProspectViewModel. Every
 * navigation request goes through setPage, which validates and resolves the real destination and
 * then writes the position. The position observer then moves the pager and refreshes the buttons.
 * Deep-link query parameters are captured in onViewCreated and held as pending values until a
 * subclass calls onFormLoaded, which applies them once.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import app.customform.LoanForm
import app.customform.ProspectViewModel
import app.binding.FragmentFormBinding
import app.di.ScreenVisitor
import javax.inject.Inject
import logging.Logger
import pager.PageTransformer
import app.drawing.StringUtils
import ui.form.ValidatorRegistry

/**
 * Core UI for a fragment containing a custom form. Responsible for properly binding the XML used
 * to display the form, as well as its interactions with the ViewPager.
 */
abstract class AbstractCustomFormFragment : SNFragment() {

    protected lateinit var binding: FragmentFormBinding
    lateinit var validationManager: ValidatorRegistry
        @Inject set
    val viewModel: ProspectViewModel by activityViewModels()
    /**
     * These are read from the activity's intent data in onViewCreated, then consumed and cleared
     * by onFormLoaded; a page or phase number stays null when the link omits it or gives a
     * non-numeric value.
     */
    private var pendingSetKey: String? = null
    private var pendingSetValue: String? = null
    private var pendingPageNumber: Int? = null
    private var pendingPhaseNumber: Int? = null
    open val isPaginated: Boolean = true
    /**
     * When true, passing the last page opens the review panel instead of calling onPageInvalid,
     * and finish replaces next on pager pages.
     */
    private var inReviewMode = false

    /**
     * Does nothing without a selected prospect. A call while the review panel is already visible
     * goes to onPageInvalid. Otherwise the pager is swapped for the review panel, and onPageShown
     * receives the review page's resource id in place of a page index.
     */
    private fun showReviewPage() {
        val prospect = viewModel.getSelectedProspect()
        if (prospect != null) {
            if (binding.reviewContainer.visibility == View.VISIBLE) {
                onPageInvalid(prospect)
            } else {
                this.hideKeyboard()
                binding.viewPager.visibility = View.GONE
                binding.reviewContainer.visibility = View.VISIBLE
                binding.reviewActions.visibility = View.VISIBLE

                onPageShown(R.id.final_review_page, prospect)
                updateNavigation(viewModel.getSelectedPosition())
            }
        }
    }

    /**
     * Updates the [ProgressBar] and navigation buttons in response to navigating to a page within the form.
     */
    private fun updateNavigation(newPosition: Int) {
        val prospect = viewModel.getSelectedProspect()
        // With no prospect, pageCount is 0 and nextVisible is false, so the progress bar is hidden
        // and only the finish button shows.
        val pageCount = prospect?.getPageCount(viewModel.getProspectCount()) ?: 0
        val nextVisible = prospect?.hasNextPage(viewModel.getProspectCount(), newPosition) ?: false

        // Update progress bar if it's to be shown
        if (pageCount < 2) {
            binding.progressBar.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            // Progress counts the current page as done: position 2 of 5 pages gives (3 / 5.0) *
            // 100 = 60, and the last position gives 100.
            binding.progressBar.progress = (((newPosition + 1) / pageCount.toDouble()) * 100).toInt()
        }

        // if there are no pages passed in or if this is the last page hide the next button
        if (pageCount == 0 || (!nextVisible)) {
            binding.nextButton.visibility = View.GONE
            binding.finishButton.visibility = View.VISIBLE
        } else if (inReviewMode && binding.reviewContainer.visibility != View.VISIBLE) {
            binding.nextButton.visibility = View.GONE
            binding.finishButton.visibility = View.VISIBLE
        } else {
            binding.nextButton.visibility = View.VISIBLE
            binding.finishButton.visibility = View.GONE
        }
    }

    private fun requireSNActivity(): SNAppCompatActivity {
        return requireActivity() as? SNAppCompatActivity
            ?: throw IllegalArgumentException("Fragment created on wrong activity")
    }

    /**
     * Position 0 finishes the host activity. With the review panel up, back closes it and
     * re-selects the current position. Otherwise the form's previousPage picks the destination,
     * which may skip pages.
     */
    fun navigateBack() {
        val currentPosition = viewModel.getSelectedPosition()
        if (currentPosition == 0) {
            hideKeyboard()
            requireSNActivity().finish()
        } else if (binding.reviewContainer.visibility == View.VISIBLE) {
            binding.reviewContainer.visibility = View.GONE
            binding.reviewActions.visibility = View.GONE
            binding.viewPager.visibility = View.VISIBLE
            setPage(currentPosition)
        } else {
            viewModel.getSelectedProspect()?.let {
                val targetPage: Int = it.previousPage(viewModel.getProspectCount(), currentPosition)
                setPage(targetPage)
            }
        }
    }

    /**
     * A failed check on the current page leaves the position unchanged. Both the next and finish
     * buttons call this.
     */
    fun navigateNext() {
        val currentPosition = viewModel.getSelectedPosition()
        if (validatePage(currentPosition)) {
            viewModel.getSelectedProspect()?.let {
                if (it.hasNextPage(viewModel.getProspectCount(), currentPosition)) {
                    val targetPage: Int = it.nextPage(viewModel.getProspectCount(), currentPosition)
                    setPage(targetPage)
                } else {
                    if (inReviewMode) {
                        showReviewPage()
                    } else {
                        onPageInvalid(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        // Set up ViewPager
        val fragmentManager = childFragmentManager
        val customFormAdapter = CustomFormAdapter(fragmentManager)
        // Deep link parameters are only read on first creation
        if (savedInstanceState == null) {
            requireSNActivity().intent.data?.let { intentData: Uri ->
                val pageNumberString: String = intentData.getQueryParameter("page_number") ?: ""
                // A number is kept only when present and numeric; set_key and set_value are kept
                // as given, possibly null.
                if (!pageNumberString.isBlank() && StringUtils.isNumeric(pageNumberString)) {
                    pendingPageNumber = pageNumberString.toInt()
                }
                val phaseNumberString: String = intentData.getQueryParameter("phase_number") ?: ""
                if (!phaseNumberString.isBlank() && StringUtils.isNumeric(phaseNumberString)) {
                    pendingPhaseNumber = phaseNumberString.toInt()
                }
                pendingSetKey = intentData.getQueryParameter("set_key")
                pendingSetValue = intentData.getQueryParameter("set_value")
            }
        }
        // A deep-link page number of 123 opens ProfileActivity and finishes the host, and the
        // pager, buttons and observers are never set up.
        if (pendingPageNumber == 123) {
            startActivity(Intent(requireSNActivity(), ProfileActivity::class.java))
            requireSNActivity().finish()
        } else {
            binding.viewPager.setPageTransformer(true, PageTransformer())
            binding.viewPager.adapter = customFormAdapter
            // Swipes reach setPage, so they pass the same validation as button presses.
            binding.viewPager.addOnPageChangeListener(PageChangeListener(this::setPage))
            binding.viewPager.isSaveFromParentEnabled = false

            binding.backButton.setOnClickListener { onBackClicked() }
            binding.finishButton.setOnClickListener { navigateNext() }
            binding.nextButton.setOnClickListener { navigateNext() }
            // Resets the activity-scoped position and count only on first creation.
            if (savedInstanceState == null) {
                viewModel.postSelectedPosition(0)
                viewModel.postProspectCount(0)
            }
            // Each new form resizes the adapter from its page count and re-applies the stored
            // position through setPage.
            viewModel.observeSelectedProspect(viewLifecycleOwner, Observer { prospect: LoanForm? ->
                Logger.d("Form attached")
                customFormAdapter.setPageCount(if (prospect != null) prospect.getPageCount(viewModel.getProspectCount()) else 0)
                setPage(viewModel.getSelectedPosition())
            })
            // This is the only place the pager item and buttons follow the position; a null
            // position is shown as page 0.
            viewModel.observeSelectedPosition(viewLifecycleOwner, Observer { index: Int? ->
                binding.viewPager.setCurrentItem(index ?: 0)
                updateNavigation(index ?: 0)
            })
        }
    }

    private fun onBackClicked() {
        navigateBack()
    }

    /**
     * Moves to page 0, first moves and no-op moves skip validation. A backward move asks
     * previousPage from one past the target, so going from 3 to 1 becomes previousPage(count, 2),
     * which may land on 1 or an earlier page. A forward move first validates fromPage and asks
     * nextPage from one before the target, so going from 1 to 3 becomes nextPage(count, 2). A
     * failed validation or a missing prospect keeps fromPage. The result is only stored, and the
     * position observer moves the pager.
     */
    protected fun setPage(targetPage: Int) {
        val fromPage = viewModel.getSelectedPositionOrNull()
        val prospect = viewModel.getSelectedProspect()
        Logger.d("PAGE_LOG: Requesting navigation: " + fromPage + " -> " + targetPage)
        val dest = if (targetPage == 0 || fromPage == null || fromPage == targetPage) {
            // Do not need to run validation
            Logger.d("PAGE_LOG: Skipping validation")
            targetPage
        } else if (prospect != null && targetPage < fromPage) {
            Logger.d("PAGE_LOG: Navigating to previous valid page")
            prospect.previousPage(viewModel.getProspectCount(), targetPage + 1)
        } else if (prospect != null && validatePage(fromPage) && targetPage > fromPage) {
            Logger.d("PAGE_LOG: Navigating to next valid page")
            prospect.nextPage(viewModel.getProspectCount(), targetPage - 1)
        } else {
            Logger.d("PAGE_LOG: Validation failed")
            fromPage
        }
        Logger.d("PAGE_LOG: Navigating: " + fromPage + " --> " + dest)
        viewModel.setSelectedPosition(dest)
    }

    /**
     * Pending values are cleared before use, so a later load does not apply them again. With a
     * set_key, the value is written, a phase replaces the prospect count, and a page number leads
     * to the page nextPage gives after it. Without a set_key, the page number itself is the
     * destination.
     */
    protected open fun onFormLoaded(form: LoanForm) {
        viewModel.selectProspect(form)
        val setKey = pendingSetKey
        val setValue = pendingSetValue
        val pageNumber = pendingPageNumber
        val phase = pendingPhaseNumber
        pendingSetKey = null
        pendingPageNumber = null
        pendingPhaseNumber = null
        pendingSetValue = null
        if (setKey != null && !setKey.isBlank()) {
            // Has a set key, so we need to:
            // 1. Run set value
            form.putValue(setKey, setValue)
            // 2. If there is a phase, update the phase
            phase?.let { viewModel.setProspectCount(it) }
            // 3. If there is a page number, navigate to the next page after it
            pageNumber?.let {
                val nextPage = form.nextPage(viewModel.getProspectCount(), it)
                setPage(nextPage)
            }
        } else {
            // If we have a pageNumber, we want that and only that to be the page we navigate
            // to.
            pageNumber?.let { setPage(it) }
        }
        updateNavigation(viewModel.getSelectedPosition())
    }

    /**
     * Returns false when no form is selected. With an empty registry every page passes and
     * onPageValidated is not called. Otherwise onPageValidated runs whether or not the page
     * passed.
     */
    protected fun validatePage(currentPage: Int): Boolean {
        val prospect =
            viewModel.getSelectedProspect() ?: return false
        var areFieldsValid = true
        if (validationManager.isEmpty) {
            areFieldsValid = true
        } else {
            areFieldsValid = validationManager.runValidator(currentPage)
            onPageValidated(prospect)
        }
        return areFieldsValid
    }

    /**
     * Executed when the review page is shown. Can be overridden.
     */
    protected open fun onPageShown(currentPosition: Int, form: LoanForm): Unit {}

    /**
     * Executed after a page has been validated. Abstract so that subclasses *must* override it.
     */
    protected abstract fun onPageValidated(form: LoanForm): Unit

    /**
     * Executed when there is no next page to navigate to, or when the review page is
     * already shown.
     */
    protected abstract fun onPageInvalid(form: LoanForm): Unit
    override fun injectComponent(appComponent: ScreenVisitor) = appComponent.visit(this)

    /**
     * Listens for changes to the page position of the [ViewPager]. Its argument is the action
     * to be performed when the user changes the page by dragging.
     */
    class PageChangeListener(private val pageChangeHandler: (Int) -> Unit) :
        ViewPager.OnPageChangeListener {
        // Holds ViewPager scroll states (0 idle, 1 dragging, 2 settling). userDragging turns on at
        // a drag-to-settle change and off when settling ends, so selections after a swipe are
        // forwarded. Selections from setCurrentItem outside a swipe are not forwarded.
        private var lastScrollState = -1
        private var userDragging = false
        override fun onPageScrollStateChanged(state: Int) {
            if (lastScrollState == 1 && state == 2) {
                userDragging = true
            } else if (lastScrollState == 2 && state == 0) {
                userDragging = false
            }
            lastScrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            if (userDragging) {
                pageChangeHandler(position)
            }
        }
    }
}
