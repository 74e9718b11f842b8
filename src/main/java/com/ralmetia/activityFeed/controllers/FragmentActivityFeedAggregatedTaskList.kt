/*
 * Shows the tasks inside one aggregated entry of the activity feed, picked by the eventID and
 * position navigation arguments, with pull-to-refresh, swipe gestures and paged loading. onCreate
 * records the selection in the shared view model and starts the load. onViewCreated then either
 * builds the list or, if the view model no longer holds the selected event, reopens the task page.
 * Each counted feed update replaces the adapter contents with the entry's tasks. Later pages
 * arrive through pagedAggregatedLive and are appended after the null placeholder rows that
 * loadMoreTasks adds are removed. A loading dialog shown in onCreate is closed on the first
 * counted feed update or in onDestroy.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.ActivityFeedViewModel
import activityfeed.AggregatedTaskListArgs
import activityFeed.AbstractLoanTask
import activityFeed.ActivityFeedResponse
import activityFeed.AggregatedLoanTask
import activityFeed.PagedAggregatedLoanTasks
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.activityfeed.utils.TaskSwipeCallback
import app.binding.AggregatedTaskListBinding
import app.drawing.ensureSpacingDecoration
import app.drawing.setColorSchemeDefaults
import com.ralmetia.loans.client.s__43354.R
import dialogs.LoadingDialog

class FragmentActivityFeedAggregatedTaskList : Fragment() {
    val viewModel: ActivityFeedViewModel by activityViewModels()
    private lateinit var binding: AggregatedTaskListBinding
    lateinit var activityFeedLoanTasksAdapterNew: ActivityFeedBaseAdapter
    lateinit var progressDialog: LoadingDialog
    val args: AggregatedTaskListArgs by navArgs()
    /**
     * Index into the feed's unfinishedLoanTasks, copied from the navigation arguments in onCreate.
     */
    private var position = 0
    lateinit var eventId: String
    /**
     * Total tasks in the entry, taken from totalTask on each counted feed update. It caps how many
     * placeholders paging may add.
     */
    private var totalCount = 0
    private var hasLoaded: Boolean = false

    private fun setupList() {
        val ctx = requireContext()
        activityFeedLoanTasksAdapterNew = ActivityFeedBaseAdapter(ctx)
        activityFeedLoanTasksAdapterNew.selectedPosition = position

        binding.aggregatedRecylerView.apply {
            layoutManager = LinearLayoutManager(ctx).apply { orientation = LinearLayoutManager.VERTICAL }
            adapter = activityFeedLoanTasksAdapterNew
            ensureSpacingDecoration()
            val swipe = TaskSwipeCallback(
                requireContext(),
                binding.aggregatedRecylerView.adapter as ActivityFeedBaseAdapter
            )
            ItemTouchHelper(swipe).attachToRecyclerView(binding.aggregatedRecylerView)
        }
        binding.afAggregatedTasksSwipeContainer.setColorSchemeDefaults()
        binding.afAggregatedTasksSwipeContainer.setOnRefreshListener { refreshTasks() }
        viewModel.apply {
            currentPage = 2
            feedLive.observe(viewLifecycleOwner) { onAggregateLoaded(it) }
            // The adapter signals through loadTriggered when it wants more rows, and that signal
            // drives loadMoreTasks.
            activityFeedLoanTasksAdapterNew.loadTriggered.observe(viewLifecycleOwner) { loadMoreTasks(it) }
            pagedAggregatedLive.observe(viewLifecycleOwner) { onTasksLoaded(it) }
        }
    }

    private fun onTasksLoaded(page: PagedAggregatedLoanTasks) {
        viewModel.aggregatedCursor = page.cursor
        viewModel.hasMoreAggregated = page.hasMore

        activityFeedLoanTasksAdapterNew.apply {
            // This also notifies the loadTriggered observer with false, and loadMoreTasks does
            // nothing when shouldShow is false.
            loadTriggered.setValue(false)
            // Drop the loading placeholders before appending the new page
            items.removeAll { it == null }
            items.addAll(page.tasks)
        }

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        requireActivity().runOnUiThread { notifyAdapterChanged() }
    }


    private fun refreshTasks() {
        binding.afAggregatedTasksSwipeContainer.isRefreshing = true
        // Resets paging state and empties this entry's cached tasks before the reload, so stale
        // rows are not merged with fresh ones.
        viewModel.pagedAggregatedLive.value?.reset()
        (viewModel.feedLive.value?.unfinishedLoanTasks?.get(position) as? AggregatedLoanTask)?.loanTasks?.clear()

        viewModel.hasMoreAggregated = true
        viewModel.loadAggregatedLoanTask(args.eventID, position)
    }

    private fun onAggregateLoaded(feed: ActivityFeedResponse) {
        // The first update is skipped when no tasks were cached in onCreate
        if (hasLoaded) {
            binding.afAggregatedTasksSwipeContainer.isRefreshing = false
            // Only emptiness is checked here, so position must still be in range and hold an
            // AggregatedLoanTask for the cast to succeed.
            if (feed.unfinishedLoanTasks.size > 0) {
                val aggregated = feed.unfinishedLoanTasks.get(position) as AggregatedLoanTask
                // The first task's cursor seeds paging, and an empty task list gives an empty
                // cursor.
                viewModel.aggregatedCursor = aggregated.loanTasks.firstOrNull()?.cursor ?: ""
                totalCount = aggregated.totalTask

                updateAdapter(aggregated.loanTasks)
            }
            // The dialog closes even when the feed has no tasks.
            progressDialog.dismiss()
        }
        // This is set after the check, so a skipped first update still lets every later one
        // through.
        hasLoaded = true
    }


    private fun loadMoreTasks(shouldShow: Boolean) {
        val aggregated = viewModel.feedLive.value?.unfinishedLoanTasks?.get(position) as? AggregatedLoanTask ?: return
        val currentCount = aggregated.loanTasks.size
        val limit = 15
        // Example: with totalCount 40 and 30 loaded, 10 placeholders are requested. With 40
        // loaded, remaining is 0 (or negative if over), so no load starts and the trigger is
        // reset.
        val remaining = totalCount - currentCount
        val requestAmount = minOf(limit, remaining)

        if (shouldShow && requestAmount > 0) {
            viewModel.loadPagedAggregatedTasks(args.eventID, position)
            // Placeholder rows shown while the next page loads
            (activityFeedLoanTasksAdapterNew.items as MutableList<AbstractLoanTask?>).addAll(List(requestAmount) { null })
            requireActivity().runOnUiThread { notifyAdapterChangedLater() }
        } else if (shouldShow) {
            activityFeedLoanTasksAdapterNew.apply { loadTriggered.setValue(false) }
        }
    }

    private fun updateAdapter(list: List<AbstractLoanTask>) {
        // toMutableList gives the adapter its own list, so later edits to the adapter do not touch
        // the feed's list.
        activityFeedLoanTasksAdapterNew.items = list.toMutableList()
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = LoadingDialog.show(requireContext())
        position = args.position
        eventId = args.eventID

        viewModel.selectedEvent = eventId to position
        viewModel.loadAggregatedLoanTask(eventId, position)

        val aggregated = viewModel.feedLive.value?.unfinishedLoanTasks?.get(position) as? AggregatedLoanTask
        // A feed that is not loaded yet, or an entry that is not aggregated, gives null, which
        // counts as empty.
        hasLoaded = !aggregated?.loanTasks.isNullOrEmpty()
    }

    override fun onDestroy() {
        // The guard covers destruction before onCreate assigned the dialog.
        if (::progressDialog.isInitialized) progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AggregatedTaskListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        viewModel.apply {
            titleLive.setValue(getString(R.string.task))
            loading.setValue(false)
            refreshing.setValue(true)
            // Every resume re-enables paging, whatever the last page reported.
            hasMoreAggregated = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewModel.containsSelectedEvent()) {
            setupList()
        } else {
            // The previous task page is popped inclusively and then opened fresh, so only one copy
            // stays on the back stack.
            hasLoaded = false
            (activity as ActivityFeedActivity).navController.apply {
                popBackStack(R.id.fragmentActivityFeedTaskPage, true)
                navigate(R.id.fragmentActivityFeedTaskPage)
            }
        }
    }

    private fun notifyAdapterChanged() {
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }

    private fun notifyAdapterChangedLater() {
        activityFeedLoanTasksAdapterNew.notifyDataSetChanged()
    }
}
