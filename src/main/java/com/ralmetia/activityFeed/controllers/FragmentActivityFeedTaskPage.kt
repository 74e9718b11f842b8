/*
 * Shows a loan task feed as one RecyclerView whose adapter holds unfinished tasks as cards and
 * completed tasks as a paged list, with swipe actions and pull-to-refresh. All data comes from a
 * view model shared with the host activity. Each feedLive delivery sets the resolved cursor and
 * the total count, adds or removes an empty-state decoration, may put a pro-tip card first, and
 * rebinds the adapter. The adapter's loadTriggered signal asks for the next resolved page and
 * appends null placeholder rows, which the resolvedLive observer then swaps for real items. The
 * adapter is created in onViewCreated and read again in onResume.
 */
package com.ralmetia.activityFeed.controllers

import activityFeed.ActivityFeedResponse
import activityFeed.LoanTask
import activityfeed.ActivityFeedViewModel
import activityfeed.ActivityFeedAdapter as DynamicActivityFeedAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activityfeed.utils.EmptyStateDecorations
import app.activityfeed.utils.TaskSwipeCallback
import app.activityfeed.utils.removeDecorations
import app.activityfeed.utils.updateDecorations
import app.binding.ActivityFeedTaskPageBinding
import dialogs.LoadingDialog
import app.drawing.hide
import app.drawing.setColorSchemeDefaults
import app.drawing.show
import app.prefs.AppPrefs
import app.prefs.FlagPref
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class FragmentActivityFeedTaskPage : Fragment() {
    private lateinit var binding: ActivityFeedTaskPageBinding
    /**
     * Count of completed tasks overall, taken from completedLoanTasksCount or a page's
     * globalCount; the scroll-load observer subtracts the loaded completed list's size from it to
     * size the next batch.
     */
    private var totalCount = 0
    /**
     * Records whether the empty-state decoration is attached, so it is added once and removed only
     * when unfinished tasks come back.
     */
    private var emptyStateShown = false

    /**
     * Scoped to the host activity, so feed state and paging fields outlive this fragment and are
     * shared with the activity.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    @Inject
    lateinit var prefs: AppPrefs
    lateinit var dynamicActivityFeedAdapter: DynamicActivityFeedAdapter

    lateinit var progressDialog: LoadingDialog

    init {
        // Injection runs at construction, so prefs is set before onCreate, onResume or any
        // observer reads a flag.
        GlobalApplication.component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedTaskPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so onDestroy always has a dialog to dismiss, even if no feed ever
        // arrives.
        progressDialog = LoadingDialog.create(requireContext())

        // Get the current contactState
        val lo = viewModel.appraisalEventsLive.value
        val spId = lo?.contactId?.guid

        // Load the tasks
        viewModel.loadLoanTasks()
    }

    override fun onDestroy() {
        LoadingDialog.dismiss(progressDialog)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Every time the page becomes visible, the paging and loading flags are reset so a new
        // resolved load can start.
        viewModel.eventId.value = getString(R.string.task)
        viewModel.loading.value = false
        viewModel.refreshing.value = true
        viewModel.hasMoreResolved = true

        (context as ActivityFeedActivity).removeResolved()

        // Reset the initial done and pending index
        val feedLive = viewModel.feedLive.value
        if (feedLive != null) {
            // Example: with 3 aggregate tasks and the pro tip not yet seen, selectedIndex becomes
            // 4, one more to allow for the pro-tip card the feed observer puts at the front.
            val initialPendingIndex = if (prefs.getFlag(FlagPref.HAS_SEEN_AF_PRO_TIP)) {
                feedLive.aggregateLoanTasksCount
            } else {
                feedLive.aggregateLoanTasksCount + 1
            }
            dynamicActivityFeedAdapter.selectedIndex = initialPendingIndex
            if (feedLive.aggregateLoanTasksCount > 0) {
                // Only row 0 is redrawn, and only when aggregate tasks exist.
                dynamicActivityFeedAdapter.notifyItemChanged(0)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be created here, before the observers below and before onResume touch it.
        dynamicActivityFeedAdapter = DynamicActivityFeedAdapter(requireContext())

        val dynamicLayoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
            reverseLayout = false
        }

        // Set up dynamic RecyclerView
        binding.dynamicRecyclerView.apply {
            layoutManager = dynamicLayoutManager
            adapter = dynamicActivityFeedAdapter
        }

        // The swipe callback gets this same adapter instance and the refresh container.
        val swipeHandler = TaskSwipeCallback(
            context = requireContext(),
            adapter = binding.dynamicRecyclerView.adapter as DynamicActivityFeedAdapter,
            swipeContainer = binding.afTasksSwipeContainer
        )

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(binding.dynamicRecyclerView)

        // Get the current contactState
        val lo = viewModel.appraisalEventsLive.value
        val spId = lo?.contactId?.guid

        // Set up SwipeRefreshLayout listener
        binding.afTasksSwipeContainer.setOnRefreshListener {
            // A pull invalidates the current resolved page and marks more as available so paging
            // starts over. The spinner is cleared by the feedLive observer once loadLoanTasks
            // delivers.
            binding.afTasksSwipeContainer.isRefreshing = true

            // Reset the paged resolved list and reload tasks
            val currentPagedResolved = viewModel.resolvedLive.value
            currentPagedResolved?.invalidate()
            viewModel.hasMoreResolved = true
            viewModel.loadLoanTasks()
        }
        binding.afTasksSwipeContainer.setColorSchemeDefaults()

        // A fresh view has no decorations yet, so the empty-state flag is reset along with the
        // page number.
        viewModel.currentPage = 1
        emptyStateShown = false
        // Observe the main feed LiveData
        viewModel.feedLive.observe(viewLifecycleOwner) { loanTask ->
            // Preserve the scroll state
            val scrollState = binding.dynamicRecyclerView.layoutManager?.onSaveInstanceState()

            // The first delivery also closes the loading dialog shown while tasks load.
            LoadingDialog.dismiss(progressDialog)
            binding.afTasksSwipeContainer.isRefreshing = false

            // Update the resolved cursor from the completed tasks
            val lastTask = loanTask.completedLoanTasks.firstOrNull()
            // The first completed task's cursor seeds paging; with no completed tasks the cursor
            // becomes an empty string.
            viewModel.resolvedCursor = lastTask?.cursor.orEmpty()
            totalCount = loanTask.completedLoanTasksCount

            // Handle empty state view
            if (loanTask.unfinishedLoanTasks.size == 0 && !emptyStateShown) {
                // Create and add empty state view
                val emptyView = View.inflate(requireContext(), R.layout.activity_feed_empty_state, null) as ImageView
                emptyView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // This runs only when nothing is unfinished and no decoration is present yet, so
                // repeated empty deliveries never stack decorations.
                binding.dynamicRecyclerView.addItemDecoration(
                    EmptyStateDecorations.builder(binding.dynamicRecyclerView)
                        .emptyView(emptyView)
                        .build()
                )
                emptyStateShown = true
            } else if (loanTask.unfinishedLoanTasks.size > 0 && emptyStateShown) {
                binding.dynamicRecyclerView.removeDecorations()
                emptyStateShown = false
            }

            // Add pro tip if needed
            if ((loanTask.unfinishedLoanTasks.size > 0) &&
                !prefs.getFlag(FlagPref.HAS_SEEN_AF_PRO_TIP) &&
                loanTask.unfinishedLoanTasks[0].eventName != "proTip"
            ) {
                // A placeholder task whose eventName is "proTip". The index-0 check above keeps it
                // from being inserted again on later deliveries.
                val proTip = LoanTask(
                    "",
                    "proTip",
                    "",
                    "",
                    "",
                    "",
                    "",
                    getString(R.string.pro_tip_title),
                    getString(R.string.pro_tip_subtitle),
                    emptyList(),
                    "sn-icon-thumbs-up",
                    "",
                    "",
                    "",
                    "",
                    false, ""
                )

                val existingFeed = viewModel.feedLive.value
                // Inserted into the unfinished list of the current feed value before bindLoanTasks
                // gives that list to the adapter as cardItems.
                existingFeed?.unfinishedLoanTasks?.add(0, proTip)
            }

            // Update the decorations
            binding.dynamicRecyclerView.updateDecorations(emptyStateShown)

            // Update adapter with new tasks
            bindLoanTasks(loanTask)

            // Scroll state saved before rebinding is restored here so notifyDataSetChanged does
            // not jump the list.
            binding.dynamicRecyclerView.layoutManager?.onRestoreInstanceState(scrollState)
        }

        // Observe the scroll load trigger
        dynamicActivityFeedAdapter.loadTriggered.observe(viewLifecycleOwner) { shouldShow ->
            val feedData = viewModel.feedLive.value

            feedData?.completedLoanTasks?.let { completedTasks ->
                // Number of completed tasks loaded so far
                val currentSize = completedTasks.size
                val remainingCount = totalCount - currentSize
                // Batches are capped at 15. Example: totalCount 40 with 30 loaded gives 10; with 0
                // loaded it gives 15; a result of 0 or less means nothing is left.
                val removeCount = minOf(15, remainingCount)

                if (shouldShow && removeCount > 0) {
                    // Fetch more tasks
                    viewModel.loadPagedResolvedTasks()

                    // One null per expected item acts as a loading row. The resolvedLive observer
                    // removes these nulls when the page arrives.
                    val feedItems = dynamicActivityFeedAdapter.feedItems

                    // Add skeleton "loading" items
                    feedItems.addAll((0 until removeCount).map { null })

                    // Notify UI about changes
                    requireActivity().runOnUiThread {
                        dynamicActivityFeedAdapter.notifyDataSetChanged()
                    }
                } else if (shouldShow) {
                    // Nothing is left to fetch, so the trigger is reset, which lets a later scroll
                    // signal fire again.
                    dynamicActivityFeedAdapter.loadTriggered.value = false
                }
            }
        }

        viewModel.resolvedLive.observe(viewLifecycleOwner) { newPage ->

            viewModel.resolvedCursor = newPage.cursor
            // Cursor and count from this page drive the next request and the next remaining-count
            // calculation.
            totalCount = newPage.globalCount

            viewModel.hasMoreResolved = newPage.hasMore
            dynamicActivityFeedAdapter.loadTriggered.value = false

            // Placeholders are removed before the real items are appended, so loading rows never
            // stay in the list.
            dynamicActivityFeedAdapter.feedItems.removeAll { it == null }

            dynamicActivityFeedAdapter.feedItems.addAll(newPage.items)

            // Notify UI about changes
            requireActivity().runOnUiThread {
                dynamicActivityFeedAdapter.notifyDataSetChanged()
            }
        }
    }

    fun bindLoanTasks(loanTasks: ActivityFeedResponse) {
        // Emptiness is judged by the completed total, not by the size of the loaded completed
        // list.
        val finishedTasksSize = loanTasks.completedLoanTasksCount
        val unfinishedTasksSize = loanTasks.unfinishedLoanTasks.size

        if ((finishedTasksSize == 0) && (unfinishedTasksSize == 0)) {
            binding.dynamicRecyclerView.hide()
            binding.emptyStateView.show()
        } else {
            binding.dynamicRecyclerView.show()
            binding.emptyStateView.hide()

            // Pass both finished and unfinished tasks to the adapter
            dynamicActivityFeedAdapter.feedItems = loanTasks.completedLoanTasks as ArrayList<LoanTask?>
            dynamicActivityFeedAdapter.cardItems = loanTasks.unfinishedLoanTasks

            // Update the selected index based on adapter content
            val initialPendingIndex = if (prefs.getFlag(FlagPref.HAS_SEEN_AF_PRO_TIP)) {
                loanTasks.aggregateLoanTasksCount
            } else {
                loanTasks.aggregateLoanTasksCount + 1
            }
            // Uses the same rule as onResume: one extra slot while the pro tip has not been seen.
            dynamicActivityFeedAdapter.selectedIndex = initialPendingIndex
            dynamicActivityFeedAdapter.notifyDataSetChanged() // Notify adapter that data has changed
        }
    }
}
