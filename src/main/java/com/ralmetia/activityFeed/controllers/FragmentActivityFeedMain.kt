/*
 * Builds the main activity feed screen as a RecyclerView of cards backed by
 * ActivityFeedBaseAdapter and fed from the ActivityFeedViewModel shared with the host activity.
 * onCreate asks the view model to load events, home-screen data, links and messages. onViewCreated
 * then creates the adapter and the card objects, adds them, and observes each LiveData so that
 * every emission mutates the same card object and passes it to addCards again. Loan task results
 * go through updateHomeScreen, which picks between the aggregated card and individual task cards
 * by count. Pull-to-refresh reloads through refreshFeed, and the loanTaskListLive observer stops
 * the spinner.
 */
package com.ralmetia.activityFeed.controllers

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
import binding.ActivityFeedMainBinding
import app.drawing.ensureSpacingDecoration
import app.drawing.setColorSchemeDefaults
import utils.PicassoUtils
import app.logging.AnalyticsTracker
import app.prefs.AppPrefs
import app.prefs.FlagPref
import app.prefs.IntPref
import app.prefs.StringPref
import activityFeed.AbstractLoanTask
import activityFeed.ActivityMessageCard
import activityFeed.AggregatedTasksCard2
import activityFeed.EventLoanTask
import activityFeed.FeedAction
import activityFeed.FeedActionArgument
import activityFeed.FeedActionType
import activityFeed.QuickActionsCard2
import activityfeed.ActivityFeedBaseAdapter
import activityfeed.ActivityFeedViewModel
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import javax.inject.Inject

class FragmentActivityFeedMain : Fragment() {
    private lateinit var binding: ActivityFeedMainBinding

    /**
     * Assigned only in onViewCreated, so clearAggregatedCards or updateHomeScreen called before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ActivityFeedBaseAdapter

    @Inject lateinit var picassoUtils: PicassoUtils

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    @Inject lateinit var prefs: AppPrefs

    /**
     * Scoped to the host activity, so loaded LiveData values outlive this fragment's view and are
     * shared with other fragments of that activity.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    init {
        // Runs during construction, so prefs, picassoUtils and analyticsTracker are set before any
        // lifecycle callback reads them.
        GlobalApplication.component.inject(this)
    }

    // card data is created in onViewCreated
    lateinit var aggregatedTasksCardData: EventLoanTask
    lateinit var quickActionsCardData: ActivityMessageCard
    lateinit var onboardingCardData: AggregatedTasksCard2
    lateinit var messageCardData: QuickActionsCard2

    /**
     * The count picks one of three branches: 4 or more adds the aggregated card, 1 to 3 adds the
     * individual tasks, and 0 adds the aggregated card marked empty. A negative count matches none
     * and adds nothing.
     */
    private fun updateHomeScreen(unresolvedLoanTasksCount: Int, unresolvedLoanTasksIcons: List<String>? = null, unresolvedLoanTasks: java.util.ArrayList<AbstractLoanTask>? = null) {
        if (unresolvedLoanTasksCount >= 4) {
            aggregatedTasksCardData.setEmpty(false)
            // Counts one extra until the pro tip has been seen, so 5 tasks with
            // HAS_SEEN_AF_PRO_TIP unset shows 6.
            aggregatedTasksCardData.setCount(if (!prefs.getFlag(FlagPref.HAS_SEEN_AF_PRO_TIP)) unresolvedLoanTasksCount + 1 else unresolvedLoanTasksCount)
            // When no icons are passed, as from onResume, the card keeps the icons from the last
            // call.
            unresolvedLoanTasksIcons?.let { aggregatedTasksCardData.setIcons(it) }
            adapter.hasTaskCards()
            adapter.addCards(aggregatedTasksCardData)
        } else if (unresolvedLoanTasksCount in 1..3) {
            adapter.hasOnboardingCard()
            // Null entries are dropped before spreading into addCards. With no task list, only
            // hasOnboardingCard runs.
            val edlt: Array<AbstractLoanTask>? = unresolvedLoanTasks?.filterNotNull()?.toTypedArray()
            if (edlt != null) {
                adapter.hasTaskCards()
                adapter.addCards(*edlt)
            }
        } else if (unresolvedLoanTasksCount == 0) {
            aggregatedTasksCardData.setEmpty(true)
            aggregatedTasksCardData.setCount(unresolvedLoanTasksCount)
            adapter.hasTaskCards()
            adapter.addCards(aggregatedTasksCardData)
        }
    }

    /**
     * Unlike onCreate, this does not call loadLinks, so the quick-action links stay as first
     * loaded.
     */
    fun refreshFeed(guid: String) {
        viewModel.refreshEvents()
        viewModel.loadHomeScreenData(guid)
        viewModel.refreshMessages()
        (activity as ActivityFeedActivity).subscribeToUpdates(binding.afMainSwipeContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to an empty guid when events have not loaded yet or carry no contact id.
        val guid = viewModel.appraisalEventsLive.value?.contactId?.guid ?: ""

        viewModel.refreshEvents()
        viewModel.loadHomeScreenData(guid)
        viewModel.loadLinks()
        viewModel.refreshMessages()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityFeedMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Incremented on every resume, including returns from other screens, not only first
        // display.
        prefs.setInt(IntPref.HOME_SCREEN_VIEW_COUNT, prefs.getInt(IntPref.HOME_SCREEN_VIEW_COUNT) + 1)
        viewModel.eventId.value = ""
        viewModel.loading.value = true
        viewModel.refreshing.value = false

        // Only the 4-or-more case is replayed here. Lower counts wait for the next
        // loanTaskListLive emission.
        val unresolvedEventDataCount = viewModel.loanTaskListLive.value?.unresolvedLoanTasksCount
        unresolvedEventDataCount?.let {
            if (it >= 4) {
                updateHomeScreen(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setCurrentPage(0)
        // Captured once, so later refreshes reuse this guid even after appraisalEventsLive
        // changes.
        val guid = viewModel.appraisalEventsLive.value?.contactId?.guid ?: ""

        binding.afMainSwipeContainer.setOnRefreshListener {
            binding.afMainSwipeContainer.isRefreshing = true
            refreshFeed(guid)
        }
        binding.afMainSwipeContainer.setColorSchemeDefaults()

        adapter = ActivityFeedBaseAdapter(requireContext())
        binding.cardList.layoutManager = LinearLayoutManager(requireContext())
        // Attaches swipe handling for the card list, with TaskSwipeCallback acting on the same
        // adapter.
        TaskSwipeCallback(requireContext(), adapter).also {
            ItemTouchHelper(it).attachToRecyclerView(binding.cardList)
        }

        aggregatedTasksCardData = EventLoanTask()

        val pricingVendor = prefs.getString(StringPref.PRICING_VENDOR)
        quickActionsCardData = ActivityMessageCard(pricingVendor)
        onboardingCardData = AggregatedTasksCard2()
        messageCardData = QuickActionsCard2()
        // The onboarding card is left out of the first batch once it has been dismissed.
        if (prefs.getFlag(FlagPref.DISMISSED_ONBOARDING_CARD)) {
            adapter.addCards(aggregatedTasksCardData, quickActionsCardData, messageCardData)
        } else {
            adapter.addCards(aggregatedTasksCardData, quickActionsCardData, onboardingCardData, messageCardData)
        }
        binding.cardList.adapter = adapter
        binding.cardList.ensureSpacingDecoration()
        // Holds the current banner decoration across observer calls, so each emission removes the
        // previous header before adding a new one and at most one banner stays attached.
        var bannerDecoration: RecyclerView.ItemDecoration? = null

        viewModel.appraisalEventsLive.observe(
            viewLifecycleOwner,
            { establishment ->
                onboardingCardData.setFirstName(establishment.firstName)
                quickActionsCardData.setDisplayShareButton(establishment.displayShareButton)
                if (prefs.getFlag(FlagPref.DISMISSED_ONBOARDING_CARD)) {
                    adapter.addCards(quickActionsCardData)
                } else {
                    adapter.addCards(onboardingCardData, quickActionsCardData)
                }
                // A new ImageView is inflated per emission, and Picasso loads the header image
                // into it asynchronously.
                val image = View.inflate(requireContext(), R.layout.activity_feed_company_banner, null) as ImageView
                picassoUtils.loadUrl(establishment.displayProfile.headerImgUrl).into(image)

                binding.cardList.let { list ->
                    bannerDecoration?.let { list.removeItemDecoration(it) }
                    list.addItemDecoration(
                        EmptyStateDecorations.builder(binding.cardList)
                            .header(image)
                            .build()
                            .also { bannerDecoration = it }
                    )
                }
            },
        )

        viewModel.linksLive.observe(
            viewLifecycleOwner,
            {
                // Each link becomes a LINK_CLICK action labelled with the link's label. The
                // remaining arguments are empty strings.
                var links = it.links.map { link ->
                    FeedAction(FeedActionType.LINK_CLICK, link.label, FeedActionArgument("", link), "", "", "")
                }
                quickActionsCardData.setActions(links)
                adapter.addCards(quickActionsCardData)
            },
        )

        // Each emission re-runs updateHomeScreen with the full count, icons and tasks.
        viewModel.loanTaskListLive.observe(
            viewLifecycleOwner,
            {
                updateHomeScreen(it.unresolvedLoanTasksCount, it.unresolvedLoanTasksIcons, it.loanTasks)
                // Stops the spinner that the refresh listener started, once task data arrives.
                binding.afMainSwipeContainer?.isRefreshing = false
            },
        )

        // Copies title, subtitle and icon onto the single message card and re-adds it.
        viewModel.messageState.observe(
            viewLifecycleOwner,
            { messageState ->
                messageCardData.setTitle(messageState.title)
                messageCardData.setSubtitle(messageState.subtitle)
                messageCardData.setIcon(messageState.icon)
                adapter.addCards(messageCardData)
            },
        )
    }

    /**
     * Delegates to the adapter, so it is usable only after onViewCreated has created it.
     */
    fun clearAggregatedCards() {
        adapter.removeAggregatedCards()
    }
}
