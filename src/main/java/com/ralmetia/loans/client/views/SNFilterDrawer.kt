/*
 * A side drawer builds loan sorting and filtering controls from filter definitions fetched through
 * LoanFiltersRepository, and writes the user's choices back to that repository per list type. A
 * fetch leads to rebuildFilterViews, which clears the content container and then adds the
 * ascending/descending section, the sorting sections and the checkbox filtering sections, in that
 * order, each seeded from the values already stored for that list type. Selection clicks end in
 * applyFilter or refreshFilters, which update or clear one key and then refresh the apply button's
 * enabled state and the count listener. The drawer is its own DrawerListener: opening re-checks
 * the button and closing logs the current selections. currentSource and firstSectionPending are
 * reset on each rebuild, so getFilters defaults to the last loaded list type and the button is
 * bound to the first non-empty filtering section.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.drawerlayout.widget.DrawerLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.views.SNDrawerLayout
import com.ralmetia.loans.client.app.R
import app.binding.BooleanItemBinding
import app.binding.FilterDrawerBinding
import app.binding.FilterDrawerBinding2
import app.binding.SegmentedItemGroupBinding
import app.drawing.getOrDefault
import extensions.inflate
import extensions.reportError
import javax.inject.Inject
import app.loan.LoanFilter as AbstractLoanFilter
import app.loan.FilterSection
import app.loan.CustomLoanFiltersResponse as LoanFiltersResponse
import app.loan.LoanListType
import app.loan2.LoanFiltersRepository
import utils.DrawableUtils as ResourceHelper

class SNFilterDrawer : SNDrawerLayout, DrawerLayout.DrawerListener {

    /**
     * Set only by injection in the constructors, and only outside edit mode; reading it in a
     * layout preview throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loanFiltersRepo: LoanFiltersRepository

    /**
     * Receives the active-filter count computed by notifyCountListener after each load, update or
     * clear; while null, counting is skipped.
     */
    var countListener: ((Int) -> Unit)? = null
    /**
     * Clear button of the first non-empty filtering section, assigned during a rebuild; until then
     * updateApplyButton has nothing to enable or disable.
     */
    private var applyButton: Button? = null

    /**
     * List type of the latest rebuild; getFilters uses it by default, so the drawer open and close
     * callbacks read the filters of that type.
     */
    private var currentSource: LoanListType = LoanListType.LOANS
    /**
     * Set to true by each rebuild and to false by addFilterSections once it has bound applyButton,
     * so only one section per rebuild gets the button.
     */
    private var firstSectionPending = true

    /**
     * All three constructors inject and register the drawer listener only outside edit mode, so
     * layout previews skip both steps.
     */
    constructor(context: Context) : super(context) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (!isInEditMode) {
            GlobalApplication.component.inject(this)
            addDrawerListener(this)
        }
    }

    /**
     * Opens the drawer on the filterDrawer scroll view without rebuilding its content; loadFilters
     * must have run first for sections to show.
     */
    fun refreshFilterLayout() {
        val binding = FilterDrawerBinding.bind(findViewById(R.id.filterDrawer))
        openDrawer(binding.scrollView)
    }

    fun loadFilters(source: LoanListType) {
        subscribeFilters(source)
    }

    /**
     * Each call starts a new fetch. On success the whole content is rebuilt for source; on failure
     * the error goes to onFiltersLoadFailed.
     */
    fun subscribeFilters(source: LoanListType) {
        loanFiltersRepo.fetchFilters().subscribe(
            { filtersByType -> onFiltersLoaded(this, source, filtersByType) },
            { error -> onFiltersLoadFailed(this, error) },
        )
    }

    /**
     * The map returned by the rebuild is the stored map read before the sections were added, and
     * the button and count are computed from it.
     */
    private fun onFiltersLoaded(drawer: SNFilterDrawer, source: LoanListType, filtersByType: LoanFiltersResponse) {
        val filters = drawer.rebuildFilterViews(source, filtersByType)
        drawer.updateApplyButton(filters)
        drawer.notifyCountListener(filters)
    }

    /**
     * readyFilters may be null, in which case both option lists are null and only the
     * ascending/descending section is built. A missing live data or live data without a value
     * gives an empty map, so every section falls back to its definitions or defaults.
     */
    private fun rebuildFilterViews(source: LoanListType, filtersByType: LoanFiltersResponse): Map<String, AbstractLoanFilter> {
        currentSource = source
        firstSectionPending = true

        val readyFilters = filtersByType.filtersFor(source)
        val mapLiveData = loanFiltersRepo.getFiltersLiveData(source)
        val liveData = mapLiveData?.value
        val filters = liveData ?: emptyMap()

        // Every load adds all sections again, so the old ones have to be removed first, or
        // sections would be duplicated on each reload.
        val binding = FilterDrawerBinding.bind(findViewById(R.id.filterDrawer))
        binding.filterDrawerContent.removeAllViews()
        addSortingSection(source, filters)
        addSorterSections(readyFilters?.sortingOptions, filters, source)
        addFilterSections(readyFilters?.filteringOptions, filters, source)
        return filters
    }

    /**
     * The error is reported only when the drawer sits in an SNAppCompatActivity; in any other
     * context the failure is dropped without a report.
     */
    private fun onFiltersLoadFailed(drawer: SNFilterDrawer, error: Throwable) {
        if (drawer.context is SNAppCompatActivity) {
            reportError(drawer.context, drawer.logUtils, error)
        }
    }

    /**
     * getOrDefault receives the stored "ASCENDING_DESCENDING" entry with SORTING_FILTER as
     * fallback. The result is cast to SortingFilter, so a stored filter of another type under that
     * key throws ClassCastException.
     */
    private fun addSortingSection(source: LoanListType, filters: Map<String, AbstractLoanFilter>) {
        val addedFilterSection = inflate(R.layout.filter_drawer_section)
        val viewGroup = FilterDrawerBinding2.bind(addedFilterSection)

        val filter = getOrDefault(filters, "ASCENDING_DESCENDING", SORTING_FILTER)
        val sorter = filter as AbstractLoanFilter.SortingFilter

        viewGroup.sectionTitle.setText(R.string.loan_filters_ordering_options)
        val addedSorterSelector = inflate(R.layout.filter_drawer_segmented_item)
        val sorterSelector = SegmentedItemGroupBinding.bind(addedSorterSelector)

        // Both handlers capture the sorter read at build time and store a copy carrying the chosen
        // direction, so repeated clicks never chain copies.
        val asc = createRadioButton(context.getString(R.string.ascending))
        asc.setOnClickListener { onAscendingSelected(this, source, sorter, it) }

        val desc = createRadioButton(context.getString(R.string.descending))
        desc.setOnClickListener { onDescendingSelected(this, source, sorter, it) }

        sorterSelector.segmentedItemGroup.addView(asc)
        sorterSelector.segmentedItemGroup.addView(desc)

        val filterBinding = FilterDrawerBinding.bind(findViewById(R.id.filterDrawer))

        viewGroup.drawerItems.addView(addedSorterSelector)
        viewGroup.closeButton.visibility = View.VISIBLE

        // The close button shuts the drawer on its scroll view.
        viewGroup.closeButton.setOnClickListener { onSortingHeaderClicked(this, filterBinding, it) }
        sorterSelector.segmentedItemGroup.finishLayout()
        addedFilterSection.invalidate()

        filterBinding.filterDrawerContent.addView(addedFilterSection)

        // Only the exact string "Ascending" checks the ascending button; "Descending", or any
        // other value, checks descending.
        when {
            sorter.sortType == "Ascending" -> asc.isChecked = true
            else -> desc.isChecked = true
        }

        // The ordering is written back on every rebuild even when unchanged, which also refreshes
        // the button and the count.
        applyFilter(source, "ASCENDING_DESCENDING", sorter)
    }

    private fun onSortingHeaderClicked(drawer: SNFilterDrawer, filterBinding: FilterDrawerBinding, view: View) {
        drawer.closeDrawer(filterBinding.scrollView)
    }

    /**
     * A refetch happens only when the repository holds cached filters for source. The button is
     * disabled in either case, and a later applyFilter or refreshFilters call can enable it again.
     */
    private fun onApplyButtonClicked(drawer: SNFilterDrawer, source: LoanListType, view: View) {
        drawer.reloadIfCached(source)
        drawer.applyButton?.isEnabled = false
    }

    private fun onDescendingSelected(drawer: SNFilterDrawer, source: LoanListType, sorter: AbstractLoanFilter.SortingFilter, view: View) {
        drawer.applyFilter(source, "ASCENDING_DESCENDING", sorter.copy("Descending"))
    }

    private fun onAscendingSelected(drawer: SNFilterDrawer, source: LoanListType, sorter: AbstractLoanFilter.SortingFilter, view: View) {
        drawer.applyFilter(source, "ASCENDING_DESCENDING", sorter.copy("Ascending"))
    }

    /**
     * Builds one segmented radio group per non-empty section, and every option must be a
     * SortingFilter or the cast throws. For options A, B and C: a stored keyValue equal to B
     * checks B; nothing stored applies and checks A; a stored D checks nothing and applies
     * nothing.
     */
    private fun addSorterSections(sorters: List<FilterSection>?, filters: Map<String, AbstractLoanFilter>, source: LoanListType) {
        if (sorters == null) return
        sorters.forEach { sorterSection ->
            if (sorterSection.filters.isEmpty()) return@forEach

            val filter = filters[sorterSection.sectionKey]
            val addedFilterSection = inflate(R.layout.filter_drawer_section)
            val viewGroup = FilterDrawerBinding2.bind(addedFilterSection)

            viewGroup.sectionTitle.text = sorterSection.sectionTitle
            val addedSorterSelector = inflate(R.layout.filter_drawer_segmented_item)
            val sorterSelector = SegmentedItemGroupBinding.bind(addedSorterSelector)

            var defaultButton: RadioButton? = null
            sorterSection.filters.forEachIndexed { index, sorterOption: AbstractLoanFilter ->
                sorterOption as AbstractLoanFilter.SortingFilter
                val sorterButton = createRadioButton(sorterOption.labelName)
                sorterButton.setOnClickListener { onSorterOptionClicked(this, source, sorterSection, sorterOption, it) }

                // The stored match is tested first, so the index-0 default is only used when
                // nothing at all is stored for the section.
                if (filter?.keyValue == sorterOption.keyValue) {
                    defaultButton = sorterButton
                } else if (filter == null && index == 0) {
                    // nothing stored for this section yet, so the first option is applied
                    applyFilter(source, sorterSection.sectionKey, sorterOption)
                    defaultButton = sorterButton
                }
                sorterSelector.segmentedItemGroup.addView(sorterButton)
            }

            sorterSelector.segmentedItemGroup.finishLayout()
            viewGroup.drawerItems.addView(addedSorterSelector)
            val filterBinding = FilterDrawerBinding.bind(findViewById(R.id.filterDrawer))
            filterBinding.filterDrawerContent.addView(addedFilterSection)

            // The default is checked only after the group is finished and attached to the
            // container.
            defaultButton?.isChecked = true
        }
    }

    /**
     * Buttons use wrap-content RadioGroup layout params, and their button drawable comes from the
     * transparent colour resource through ResourceHelper.
     */
    private fun createRadioButton(text: String): RadioButton {
        val sorterButton = RadioButton(context)
        sorterButton.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        sorterButton.text = text
        sorterButton.buttonDrawable = ResourceHelper.resolveDrawable(context, R.color.transparent)
        return sorterButton
    }

    private fun onSorterOptionClicked(drawer: SNFilterDrawer, source: LoanListType, sorterSection: FilterSection, sorterOption: AbstractLoanFilter, view: View) {
        drawer.applyFilter(source, sorterSection.sectionKey, sorterOption)
    }

    /**
     * Clears one key; if the repository returns null, the button and the count keep their last
     * state.
     */
    private fun refreshFilters(source: LoanListType, filterKey: String) {
        val filters = loanFiltersRepo.clearFilter(source, filterKey)
        if (filters != null) {
            updateApplyButton(filters)
            notifyCountListener(filters)
        }
    }

    /**
     * Shared write path for every selection handler: it stores sorterOption under filterKey and,
     * when the repository returns a map, recomputes the button and the count from it.
     */
    private fun applyFilter(source: LoanListType, filterKey: String, sorterOption: AbstractLoanFilter) {
        val filters = loanFiltersRepo.updateFilter(source, filterKey, sorterOption)
        if (filters != null) {
            updateApplyButton(filters)
            notifyCountListener(filters)
        }
    }

    /**
     * Refetches only when cached filters exist for source; the rebuild then re-seeds every control
     * from the stored values.
     */
    private fun reloadIfCached(source: LoanListType) {
        val cached = loanFiltersRepo.getCachedFilters(source)
        if (cached != null) {
            subscribeFilters(source)
        }
    }

    /**
     * Enabled when any stored filter is a BoolLoanFilter, whatever its boxes, or a
     * MilestoneLoanFilter with at least one true entry; folder and sorting filters never count. An
     * empty map disables it. Example: {sorting, folder} gives disabled; {sorting, milestone {X:
     * true}} gives enabled.
     */
    private fun updateApplyButton(filters: Map<String, AbstractLoanFilter>) {
        applyButton?.isEnabled = filters.values.any { filter ->
            when (filter) {
                is AbstractLoanFilter.BoolLoanFilter -> true
                is AbstractLoanFilter.MilestoneLoanFilter -> filter.milestonesSelected.any { it.value }
                else -> false
            }
        }
    }

    /**
     * Items are chosen by the filterType string. A type other than "Milestone", "Loan Folder" or
     * "Bool" yields a titled section with no items. Stored filters take precedence over
     * definitions through getOrDefault, and the casts throw if the stored type does not match the
     * definition's type.
     */
    private fun addFilterSections(filteringSections: List<FilterSection>?, filters: Map<String, AbstractLoanFilter>, source: LoanListType) {
        if (filteringSections == null) return
        filteringSections.forEach { filterSection ->
            if (filterSection.filters.isEmpty()) return@forEach

            val addedFilterSection = inflate(R.layout.filter_drawer_section)
            val viewGroup = FilterDrawerBinding2.bind(addedFilterSection)

            if (firstSectionPending) {
                firstSectionPending = false
                applyButton = viewGroup.clearButton
                applyButton?.visibility = View.VISIBLE
                applyButton?.setOnClickListener { onApplyButtonClicked(this, source, it) }
                // Sets the initial enabled state from the map read at the start of the rebuild.
                updateApplyButton(filters)
            }

            viewGroup.sectionTitle.text = filterSection.sectionTitle
            val drawerItems = viewGroup.drawerItems
            filterSection.filters.forEach { abstractFilter ->
                when (abstractFilter.filterType) {
                    "Milestone" -> {
                        val keyValue = abstractFilter.keyValue
                        val filter = getOrDefault(filters, keyValue, abstractFilter) as AbstractLoanFilter.MilestoneLoanFilter

                        // One mutable copy shared by all checkboxes of this section, so selections
                        // build up across clicks without the repository being read again.
                        val checkBoxMap = filter.milestonesSelected.toMutableMap()

                        filter.milestones.forEach { milestone ->
                            val addedFilterSectionItem = inflate(R.layout.filter_drawer_boolean_item)
                            val filterSectionItemBinding = BooleanItemBinding.bind(addedFilterSectionItem)
                            val checkBox = filterSectionItemBinding.checkbox
                            checkBox.setOnClickListener { view -> onMilestoneFilterClicked(checkBox, checkBoxMap, milestone, this, source, filter, view) }

                            // A box is checked only for an explicit true; a missing or false entry
                            // leaves it unchecked.
                            checkBox.isChecked = filter.milestonesSelected[milestone] == true
                            filterSectionItemBinding.text.setText(milestone)
                            // A row click forwards to performClick, which toggles the box and
                            // fires its click listener, so rows and boxes share one path.
                            filterSectionItemBinding.layout.setOnClickListener { onMilestoneRowClicked(checkBox, it) }
                            drawerItems.addView(addedFilterSectionItem)
                        }
                    }
                    "Loan Folder" -> {
                        val keyValue = abstractFilter.keyValue
                        val filter = getOrDefault(filters, keyValue, abstractFilter) as AbstractLoanFilter.FolderLoanFilter

                        val checkBoxMap = filter.foldersSelected.toMutableMap()

                        filter.folders.forEach { folder ->
                            val addedFilterSectionItem = inflate(R.layout.filter_drawer_boolean_item)
                            val filterSectionItemBinding = BooleanItemBinding.bind(addedFilterSectionItem)
                            val checkBox = filterSectionItemBinding.checkbox
                            checkBox.setOnClickListener { view -> onFolderFilterClicked(checkBox, checkBoxMap, folder, this, source, filter, view) }

                            checkBox.isChecked = filter.foldersSelected[folder] == true
                            filterSectionItemBinding.text.setText(folder)
                            filterSectionItemBinding.layout.setOnClickListener { onFolderRowClicked(checkBox, it) }
                            drawerItems.addView(addedFilterSectionItem)
                        }
                    }
                    "Bool" -> {
                        val keyValue = abstractFilter.keyValue
                        val filter = getOrDefault(filters, keyValue, abstractFilter) as AbstractLoanFilter.BoolLoanFilter

                        // Bool filters show two rows, one for the true label and one for the false
                        // label, each seeded from the stored flags.
                        val addedFilterSectionItem0 = inflate(R.layout.filter_drawer_boolean_item)
                        val filterSectionItemBinding0 = BooleanItemBinding.bind(addedFilterSectionItem0)
                        val trueCheckBox = filterSectionItemBinding0.checkbox

                        trueCheckBox.isChecked = filter.trueChecked
                        addedFilterSectionItem0.setOnClickListener { onTrueRowClicked(trueCheckBox, it) }

                        filterSectionItemBinding0.text.setText(filter.trueLabel)

                        val addedFilterSectionItem1 = inflate(R.layout.filter_drawer_boolean_item)
                        val filterSectionItemBinding1 = BooleanItemBinding.bind(addedFilterSectionItem1)
                        val falseCheckBox = filterSectionItemBinding1.checkbox
                        falseCheckBox.isChecked = filter.falseChecked
                        addedFilterSectionItem1.setOnClickListener { onFalseRowClicked(falseCheckBox, it) }
                        filterSectionItemBinding1.text.setText(filter.falseLabel)

                        // Both boxes share one listener that reads both states on every click, so
                        // the stored filter always reflects the pair.
                        val clickListener = View.OnClickListener { onBoolFilterClicked(filter, trueCheckBox, falseCheckBox, this, source, it) }
                        trueCheckBox.setOnClickListener(clickListener)
                        falseCheckBox.setOnClickListener(clickListener)

                        drawerItems.addView(addedFilterSectionItem0)
                        drawerItems.addView(addedFilterSectionItem1)
                    }
                }
            }

            // The section is attached only after all of its items have been added.
            val filterBinding = FilterDrawerBinding.bind(findViewById(R.id.filterDrawer))
            filterBinding.filterDrawerContent.addView(addedFilterSection)
        }
    }

    private fun onFolderRowClicked(checkBox: CheckBox, view: View) {
        checkBox.performClick()
    }

    private fun onTrueRowClicked(trueCheckBox: CheckBox, view: View) {
        trueCheckBox.performClick()
    }

    private fun onFalseRowClicked(falseCheckBox: CheckBox, view: View) {
        falseCheckBox.performClick()
    }

    private fun onMilestoneRowClicked(checkBox: CheckBox, view: View) {
        checkBox.performClick()
    }

    /**
     * Example: true checked and false unchecked stores the copy; both checked or both unchecked
     * clears the key, so checking the second box removes the filter.
     */
    private fun onBoolFilterClicked(
        filter: AbstractLoanFilter.BoolLoanFilter,
        trueCheckBox: CheckBox,
        falseCheckBox: CheckBox,
        drawer: SNFilterDrawer,
        source: LoanListType,
        view: View
    ) {
        val filterCopy = filter.copy(trueCheckBox.isChecked, falseCheckBox.isChecked)
        // the filter is only applied when exactly one of the two boxes is checked
        val combination = filterCopy.trueChecked to filterCopy.falseChecked
        val exclusive = combination == (true to false) || combination == (false to true)
        if (exclusive) {
            drawer.applyFilter(source, filterCopy.keyValue, filterCopy)
        } else {
            drawer.refreshFilters(source, filterCopy.keyValue)
        }
    }

    /**
     * Unchecking removes the entry instead of setting it to false, so the map holds only true
     * values. Example: {A: true} with A unchecked becomes empty, and the key is cleared instead of
     * an empty selection being stored.
     */
    private fun onMilestoneFilterClicked(
        milestoneCheckBox: CheckBox,
        checkBoxMap: MutableMap<String, Boolean>,
        milestone: String,
        drawer: SNFilterDrawer,
        source: LoanListType,
        filter: AbstractLoanFilter.MilestoneLoanFilter,
        view: View
    ) {
        if (milestoneCheckBox.isChecked) {
            checkBoxMap[milestone] = true
        } else {
            checkBoxMap.remove(milestone)
        }

        val isMilestoneFilterChecked = checkBoxMap.isNotEmpty()
        if (isMilestoneFilterChecked) {
            drawer.applyFilter(source, filter.keyValue, filter.copy(checkBoxMap))
        } else {
            drawer.refreshFilters(source, filter.keyValue)
        }
    }

    /**
     * Same rules as the milestone handler, applied to folders; the stored copy is built from the
     * shared section map.
     */
    private fun onFolderFilterClicked(
        folderCheckBox: CheckBox,
        checkBoxMap: MutableMap<String, Boolean>,
        folder: String,
        drawer: SNFilterDrawer,
        source: LoanListType,
        filter: AbstractLoanFilter.FolderLoanFilter,
        view: View
    ) {
        if (folderCheckBox.isChecked) {
            checkBoxMap[folder] = true
        } else {
            checkBoxMap.remove(folder)
        }

        val isMilestoneFilterChecked = checkBoxMap.isNotEmpty()
        if (isMilestoneFilterChecked) {
            drawer.applyFilter(source, filter.keyValue, filter.copy(checkBoxMap))
        } else {
            drawer.refreshFilters(source, filter.keyValue)
        }
    }

    /**
     * Returns the current live data value, or null when the repository has no live data for source
     * or it holds no value yet.
     */
    fun getFilters(source: LoanListType = currentSource): Map<String, AbstractLoanFilter>? {
        val mapLiveData = loanFiltersRepo.getFiltersLiveData(source)
        return mapLiveData?.value
    }

    /**
     * Counts 1 for each Bool filter and one for each true milestone entry; everything else counts
     * 0. Example: {Bool, Milestone {A: true, B: false, C: true}, Sorting} gives 1 + 2 + 0 = 3.
     */
    fun notifyCountListener(filters: Map<String, AbstractLoanFilter>) {
        val listener = countListener ?: return

        val filterCount = filters.values.sumOf { filter ->
            when {
                filter.filterType == "Bool" -> 1
                filter.filterType == "Milestone" -> {
                    val milestoneFilter = filter as AbstractLoanFilter.MilestoneLoanFilter
                    // A null or empty selection map counts 0 rather than being iterated.
                    if (milestoneFilter.milestonesSelected.isNullOrEmpty()) 0
                    else milestoneFilter.milestonesSelected.entries.count { it.value }
                }
                else -> 0
            }
        }

        listener(filterCount)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    /**
     * Recomputes the button from the stored filters of currentSource, because they may have
     * changed while the drawer was closed.
     */
    override fun onDrawerOpened(drawerView: View) {
        getFilters()?.let {
            updateApplyButton(it)
        }
    }

    /**
     * Every close logs the whole current selection, not only what changed.
     */
    override fun onDrawerClosed(drawerView: View) {
        getFilters()?.let {
            logFilterSelections(it)
        }
    }

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Sends one "LOAN_FILTER_select" event for each Bool, Milestone or Sorting entry; other types
     * send nothing. A Bool entry is logged as key plus ":TRUE" when trueChecked, and as ":FALSE"
     * otherwise. For a Milestone entry each true value overwrites "loan_filter_value", so only the
     * last one in iteration order is sent; with none true, only the key is sent.
     */
    private fun logFilterSelections(filters: Map<String, AbstractLoanFilter>) {
        filters.entries.forEach { (key, filter) ->
            when (filter.filterType) {
                "Bool" -> {
                    val filter = filter as AbstractLoanFilter.BoolLoanFilter

                    val params = Bundle()
                    if (filter.trueChecked) {
                        params.putString("loan_filter_key", key + ":TRUE")
                    } else {
                        params.putString("loan_filter_key", key + ":FALSE")
                    }

                    logUtils.logEvent("LOAN_FILTER_select", params)
                }
                "Milestone" -> {
                    val params = Bundle()
                    val milestoneFilter = filter as AbstractLoanFilter.MilestoneLoanFilter
                    for (entry in milestoneFilter.milestonesSelected.entries) {
                        if (entry.value) {
                            params.putString("loan_filter_value", entry.key)
                        }
                    }
                    params.putString("loan_filter_key", key)
                    logUtils.logEvent("LOAN_FILTER_select", params)
                }
                "Sorting" -> {
                    val params = Bundle()
                    params.putString("loan_filter_value", filter.keyValue)
                    params.putString("loan_filter_key", key)
                    logUtils.logEvent("LOAN_FILTER_select", params)
                }
            }
        }
    }

    companion object {
        // ordering used when no ascending/descending filter is stored yet
        private val SORTING_FILTER = AbstractLoanFilter.SortingFilter(
            "ASCENDING_DESCENDING",
            "Sorting",
            "ASCENDING_DESCENDING",
            "Descending")

        /** A milestone checkbox's click (FilterCheckBoxAltClickListener), handled by its drawer. */
        @JvmStatic
        fun onMilestoneCheckBoxClicked(checkBox: CheckBox, checkBoxMap: MutableMap<String, Boolean>, milestone: String, drawer: SNFilterDrawer,
                                       source: LoanListType, filter: AbstractLoanFilter.MilestoneLoanFilter, view: View) =
            drawer.onMilestoneFilterClicked(checkBox, checkBoxMap, milestone, drawer, source, filter, view)

        /** A folder checkbox's click (FilterCheckBoxClickListener), handled by its drawer. */
        @JvmStatic
        fun onFolderCheckBoxClicked(checkBox: CheckBox, checkBoxMap: MutableMap<String, Boolean>, folder: String, drawer: SNFilterDrawer,
                                    source: LoanListType, filter: AbstractLoanFilter.FolderLoanFilter, view: View) =
            drawer.onFolderFilterClicked(checkBox, checkBoxMap, folder, drawer, source, filter, view)
    }

}
