/*
 * Shows a read-only summary of a loan form as a vertical list grouped by phase and page, and turns
 * taps on its rows into page navigation for the host activity. Once the view exists, the fragment
 * observes the selected form and flattens it into ReviewItem rows. Each phase can get an optional
 * header row, and each visible page gets a page row, its field rows and a divider. ReviewAdapter
 * keeps the full row list and a filtered copy, and diffs between them whenever new rows arrive or
 * a phase header is tapped. Page and field rows call onPageUpdated, which passes phase and page
 * numbers on to the activity.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animators.ListItemAnimator
import app.callbacks.PhaseListener
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewItem.DividerItem
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewItem.FieldItem
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewItem.PageItem
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewItem.PhaseItem
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewViewHolder.DividerViewHolder
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewViewHolder.FieldViewHolder
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewViewHolder.PageViewHolder
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment.ReviewViewHolder.PhaseViewHolder
import app.customform.LoanForm
import app.customform.ProspectViewModel
import app.di.ScreenVisitor
import app.nav.ListDiffCallback
import app.drawing.getDrawableLazy
import app.drawing.hasText
import drawing.localize
import app.drawing.makeInvisible
import app.drawing.show
import app.loan.Loan
import app.loan.LoanAppsViewModel
import app.graphql.ViewIds

class LoanAppReviewFragment : SNFragment(), PhaseListener {

    companion object {
        /**
         * A null or negative phase is not stored, so buildItems later reads the -1 default and
         * lists every phase; the loan goes in under its own key beside it.
         */
        fun newInstance(loanAppId: Loan, phase: Int? = null): LoanAppReviewFragment {
            return LoanAppReviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("abstract_loan_id", loanAppId)
                    if (phase != null && phase >= 0) {
                        putInt("PHASE_EXTRA", phase)
                    }
                }
            }
        }
    }

    /**
     * Both view models are scoped to the host activity, so this fragment shares the same instances
     * with the activity and its other fragments.
     */
    val loanAppViewModel: ProspectViewModel by activityViewModels()
    val reviewViewModel: LoanAppsViewModel by activityViewModels()

    override fun injectComponent(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_form_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(ViewIds.review_list).apply {
            itemAnimator = ListItemAnimator()
            val inflater: LayoutInflater = LayoutInflater.from(requireContext())
            adapter = ReviewAdapter(inflater, this@LoanAppReviewFragment)
            layoutManager = LinearLayoutManager(view.context).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        // The observer is registered after the adapter is attached, because buildItems only
        // submits rows when it finds a ReviewAdapter on the list. A null form is ignored, so the
        // list keeps its previous rows.
        loanAppViewModel.observeSelectedProspect(owner = this@LoanAppReviewFragment) { loanForm ->
            if (loanForm != null) buildItems(loanForm)
        }
    }

    private fun buildItems(loanForm: LoanForm) {
        val items = mutableListOf<ReviewItem>()
        // -1 means no phase was requested. For example, PHASE_EXTRA 2 with phaseCount 4 gives rows
        // only for phase 2, with no phase header.
        val thePhase = arguments?.getInt("PHASE_EXTRA", -1) ?: -1
        val singlePhase = thePhase >= 0

        for (phase in 0 until loanForm.phaseCount) {
            if (singlePhase) {
                if (thePhase != phase) continue
            }

            val phases = reviewViewModel.getAppItems()
            // Headers are added only when all phases are shown and there is more than one. If no
            // entry has a value equal to the phase index, no header is added but the phase's pages
            // are still listed.
            if (!singlePhase && loanForm.phaseCount > 1) {
                val phaseItem = phases.firstOrNull { it.value == phase }
                phaseItem?.apply {
                    items.add(ReviewItem.PhaseItem(phase, localize(this.label, requireContext()), subLabel))
                }
            }

            for (pageNum in 0 until loanForm.getPageCount(phase)) {
                // Null pages are skipped, and pages that are not visible add no rows at all.
                val page = loanForm.getPage(phase, pageNum) ?: continue
                if (loanForm.isPageVisible(page)) {
                    items.add(ReviewItem.PageItem(phase, pageNum, page.instructions, true))
                    // Field ids without a definition are dropped. A multi_choice value such as
                    // ["A","B"] becomes "A, B" with joinToString's default separator, and
                    // agreement or boolean fields show Yes or No.
                    val summaryFields = page.fields.mapNotNull { fieldId ->
                        val field = loanForm.findFieldDefinition(fieldId)
                        if (field != null) {
                            ReviewItem.FieldItem(phase, pageNum, field.title, when (field.type) {
                                "multi_choice" -> loanForm.getValueArray(fieldId).joinToString()
                                "agreement", "boolean" -> if (loanForm.getBooleanValue(fieldId)) "Yes" else "No"
                                else -> loanForm.getFormattedValue(fieldId)
                            })
                        } else {
                            null
                        }
                    }
                    items.addAll(summaryFields)
                    // Each divider carries its phase, so the collapse filter hides it together
                    // with the rest of that phase.
                    items.add(ReviewItem.DividerItem(phase, pageNum))
                }
            }
        }
        // view is null when the fragment has no view, and then the built rows are discarded.
        val reviewAdapter = view?.findViewById<RecyclerView>(ViewIds.review_list)?.adapter
        if (reviewAdapter is ReviewAdapter) {
            reviewAdapter.submitItems(reviewAdapter.let { items })
        }
    }

    class ReviewAdapter(
        private val inf: LayoutInflater,
        private val navigator: PhaseListener
        )
        : RecyclerView.Adapter<ReviewViewHolder>() {

        /**
         * Holds the phases passed to togglePhase with collapsed true. The set survives
         * submitItems, so a collapsed phase stays collapsed when the form changes.
         */
        private val expandedPhases = mutableSetOf<Int>()

        // Phase headers always stay; the rest of a phase is hidden while the phase is in the set
        private fun applyFilter() {
            // For example, rows [Phase0, Page0, Field0, Divider0, Phase1, Page1, Divider1] with
            // the set {0} filter to [Phase0, Phase1, Page1, Divider1].
            val filtered = pendingItems.filter {
                when (it) {
                is PhaseItem -> {
                    true
                }
                else -> {
                    !expandedPhases.contains(it.phase)
                }
            }
            }
            // The diff is taken against the list still on screen, then items is replaced before
            // the updates are dispatched, so the adapter already reports the new count and rows
            // when the callbacks arrive.
            val diffResult = DiffUtil.calculateDiff(ListDiffCallback(items, filtered))
            items = filtered
            diffResult.dispatchUpdatesTo(this)
        }

        private fun togglePhase(phase: Int, collapsed: Boolean) {
            if (collapsed) {
                expandedPhases.add(phase)
            } else {
                expandedPhases.remove(phase)
            }
            applyFilter()
        }

        fun submitItems(newItems: List<ReviewItem>) {
            // pendingItems keeps the unfiltered rows, so a phase that is expanded again can get
            // its rows back.
            pendingItems = newItems
            applyFilter()
        }

        private var items: List<ReviewItem> = emptyList()
        private var pendingItems: List<ReviewItem> = emptyList()

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            // position indexes the filtered list, not pendingItems.
            val item = items.get(position)

            when (holder) {
                is PhaseViewHolder -> {
                    // The header's arrow state comes from whether its phase is in the set, so a
                    // recycled header shows the right icon.
                    holder.bind(item as PhaseItem, expandedPhases.contains(item.phase))
                }
                is PageViewHolder -> {
                    holder.bind(item as PageItem)
                }
                is FieldViewHolder -> {
                    holder.bind(item as FieldItem)
                }
                is DividerViewHolder -> {
                    holder.bind()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
            // These codes must match getItemViewType. Code 3, or any other value, gives a divider.
            // Page and field holders get the fragment as navigator.
            return when(viewType) {
                0 -> {
                    val view = inf.inflate(R.layout.custom_form_phase_summary, parent, false)
                    PhaseViewHolder(view, this::togglePhase)
                }
                1 -> {
                    val view = inf.inflate(R.layout.custom_form_page_summary, parent, false)
                    PageViewHolder(view, navigator)
                }
                2 -> {
                    val view = inf.inflate(R.layout.custom_form_field_summary, parent, false)
                    FieldViewHolder(view, navigator)
                }
                else -> {
                    val view = inf.inflate(R.layout.custom_form_page_divider, parent, false)
                    DividerViewHolder(view)
                }
            }
        }

        /**
         * The when covers every subclass of the sealed ReviewItem, so no else branch is needed.
         */
        override fun getItemViewType(position: Int) = items[position].let { type ->
            when (type) {
                is PhaseItem -> 0
                is PageItem -> 1
                is FieldItem -> 2
                is DividerItem -> 3
            }
        }

        override fun getItemCount() = items.size
    }

    sealed class ReviewViewHolder(val mainView: View): RecyclerView.ViewHolder(mainView) {

        /**
         * Keeps its own copy of the state on the view. A tap flips it, swaps the arrow, and passes
         * the new value as the collapsed flag. For example, tapping phase 1 while false makes it
         * true, shows the down arrow, and calls togglePhase(1, true), which hides phase 1's page,
         * field and divider rows.
         */
        class PhaseViewHolder(v: View, private val collapseHandler: (Int, Boolean) -> Unit): ReviewViewHolder(v) {

            private var expanded = false
            /**
             * The icons are loaded lazily on first use.
             */
            private val upIcon by getDrawableLazy(R.drawable.ic_keyboard_arrow_up_black_24dp)
            private val downIcon by getDrawableLazy(R.drawable.ic_keyboard_arrow_down_black_24dp)

            private fun setExpanded(value: Boolean) {
                expanded = value
                mainView.findViewById<ImageView>(ViewIds.phase_arrow).setImageDrawable(if (value) downIcon else upIcon)
            }

            fun bind(item: PhaseItem, expanded: Boolean) {
                mainView.findViewById<TextView>(ViewIds.phase_title).text = item.title
                // Both branches set the subtitle's visibility, so a recycled view never keeps the
                // previous row's state.
                if (hasText(item.subTitle)) {
                    mainView.findViewById<TextView>(ViewIds.phase_subtitle).text = item.subTitle
                    mainView.findViewById<TextView>(ViewIds.phase_subtitle).show()
                } else {
                    mainView.findViewById<TextView>(ViewIds.phase_subtitle).makeInvisible()
                }
                setExpanded(expanded)
                // The listener is set again on every bind so that it captures the current item's
                // phase.
                mainView.setOnClickListener {
                    setExpanded(!this.expanded)
                    collapseHandler(item.phase, this.expanded)
                }
            }
        }

        class PageViewHolder(v: View, private val nav: PhaseListener): ReviewViewHolder(v) {
            fun bind(item: PageItem) {
                mainView.findViewById<TextView>(ViewIds.page_title).text = item.title
                // Every page row built by buildItems is marked valid. Both branches reset
                // clickability and the listener, so a recycled row never keeps a handler from an
                // earlier item.
                if (item.isValidPage) {
                    mainView.isClickable = true
                    mainView.setOnClickListener {
                        nav.onPageUpdated(item.phase, item.page)
                    }
                } else {
                    mainView.isClickable = false
                    mainView.setOnClickListener(null)
                }
            }
        }

        class FieldViewHolder(v: View, private val nav: PhaseListener): ReviewViewHolder(v) {
            fun bind(item: FieldItem) {
                mainView.findViewById<TextView>(ViewIds.field_title).text = item.title
                mainView.findViewById<TextView>(ViewIds.field_value).text = item.value
                // Tapping a field opens the page that holds it.
                mainView.setOnClickListener {
                    nav.onPageUpdated(item.phase, item.page)
                }
            }
        }

        class DividerViewHolder(v: View): ReviewViewHolder(v) {
            fun bind() {}
        }
    }

    /**
     * If the activity is null or does not implement PhaseListener, the tap has no effect.
     */
    override fun onPageUpdated(phase: Int?, page: Int) {
        (activity as? PhaseListener)?.onPageUpdated(phase, page)
    }

    /**
     * Every row carries a phase so the adapter's filter can hide a phase's rows. As data classes,
     * rows compare equal when all their values match.
     */
    sealed class ReviewItem {
        abstract val phase: Int

        data class PhaseItem(override val phase: Int, val title: String, val subTitle: String): ReviewItem()
        data class PageItem(override val phase: Int, val page: Int, val title: String, val isValidPage: Boolean): ReviewItem()
        data class FieldItem(override val phase: Int, val page: Int, val title: String, val value: String): ReviewItem()
        data class DividerItem(override val phase: Int, val page: Int): ReviewItem()
    }
}
