/*
 * Shows the history events of one appraisal in a list and opens viewable events as PDFs. onCreate
 * parses the appraisal from the JSON in the "APPRAISAL" argument, or shows a message and backs out
 * when there is none. After that, onViewCreated stops early. The adapter raises its shouldLoad
 * flag when rows near the end are bound. The fragment answers by asking the shared view model for
 * the next page, and each result replaces the appraisal, resubmits the list and clears the flag.
 * Tapping an unread row first marks it read through loanUtils and only then tries to open it.
 */
package com.ralmetia.activityFeed.controllers

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.AppResources.R
import com.ralmetia.pdf.PdfViewerActivity
import activityfeed.ActivityFeedViewModel
import app.binding.ActivityFeedAppraisalBinding
import app.binding.AppraisalHistoryEventBinding
import app.drawing.formatDateLong
import app.drawing.makeInvisible
import app.drawing.show
import app.loan.Appraisal
import app.loan.AppraisalHistoryEvent
import app.loan2.LoanLetterRepository
import org.json.JSONObject
import javax.inject.Inject

class ActivityFeedAppraisalFragment() : Fragment() {

    /**
     * Injection happens at construction, so loanUtils is set before onViewCreated hands it to the
     * adapter; it relies on GlobalApplication having built component.
     */
    init {
        GlobalApplication.component.visit(this)
    }

    /**
     * Scoped to the host activity, so the same view model instance is shared with that activity's
     * other fragments.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()

    private lateinit var appraisal: Appraisal

    private lateinit var binding: ActivityFeedAppraisalBinding

    @Inject
    lateinit var loanUtils: LoanLetterRepository

    lateinit var adapter: AppraisalAdapter

    private fun appraisalClicked(position: Int) {
        // Positions outside the current list are ignored rather than indexing past it.
        if (position >= 0 && position < appraisal.appraisalHistories.size) {
            val appraisalHistoryEvent = appraisal.appraisalHistories[position]
            val imageUrl = appraisalHistoryEvent.imageUrl
            // The literal text "null", in any case, counts as no URL; this is the same test bind
            // uses, so only rows drawn as links open.
            if (appraisalHistoryEvent.isViewable && imageUrl.isNotEmpty() && !imageUrl.equals("null", ignoreCase = true)) {
                val openAppraisalIntent = Intent(requireActivity(), PdfViewerActivity::class.java)
                // The path comes from the event id, not from imageUrl; for example, id 42 gives
                // /app_api/v1/view_doc/appraisal/42.
                openAppraisalIntent.putExtra(
                    "URL_EXTRA",
                    "/app_api/v1/view_doc/appraisal/${appraisalHistoryEvent.id}")
                startActivity(openAppraisalIntent)
            }
        }
    }

    class AppraisalAdapter(
        private val loanUtils: LoanLetterRepository,
        private val clickCallback: (Int) -> Unit
    ) : ListAdapter<AppraisalHistoryEvent, AppraisalAdapter.AppraisalViewHolder>(DIFF_CALLBACK) {

        /**
         * false means idle and true means a page was requested; the fragment sets it back to false
         * when results arrive.
         */
        val shouldLoad = MutableLiveData<Boolean>()

        init {
            // Starting at false matters because requestMoreIfNeeded compares against false, and a
            // null value would never trigger a request.
            shouldLoad.setValue(false)
        }

        private fun onItemClick(position: Int) {
            val appraisalHistoryEvent = getItem(position) as AppraisalHistoryEvent
            // The item is changed in place, so DiffUtil would see no difference;
            // notifyDataSetChanged forces a rebind to drop the bold text and badge.
            if (!appraisalHistoryEvent.servicerRead) {
                appraisalHistoryEvent.servicerRead = true
                loanUtils.cancelLetter(appraisalHistoryEvent)
                notifyDataSetChanged()
            }
            // Called on every tap, read or not.
            clickCallback(position)
        }

        // Asks for the next page once the list is scrolled close to its end.
        private fun requestMoreIfNeeded(position: Int) {
            // With itemCount 20, binding positions 13 through 19 requests more, but position 12
            // does not (20 - 12 = 8). postValue delivers the change in a later main-thread message
            // instead of calling observers during the bind.
            if ((itemCount - position) <= 7 && shouldLoad.value == false) {
                shouldLoad.postValue(true)
            }
        }

        override fun onBindViewHolder(holder: AppraisalViewHolder, position: Int) {
            requestMoreIfNeeded(position)
            val appraisalHistoryEvent = getItem(position)
            holder.bind(appraisalHistoryEvent)
            // The listener is replaced on each bind and holds the position from that bind.
            holder.itemView.setOnClickListener { onItemClick(position) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppraisalViewHolder {
            val appraisalHistoryView = LayoutInflater.from(parent.context)
                .inflate(R.layout.appraisal_history_event, parent, false)
            return AppraisalViewHolder(appraisalHistoryView)
        }

        companion object {
            /**
             * Rows are matched by id, and a matched row is redrawn only when the items are not
             * equal.
             */
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppraisalHistoryEvent>() {

                override fun areContentsTheSame(
                    oldItem: AppraisalHistoryEvent,
                    newItem: AppraisalHistoryEvent
                ) = oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: AppraisalHistoryEvent,
                    newItem: AppraisalHistoryEvent
                ) = oldItem.id == newItem.id
            }
        }

        class AppraisalViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bind(appraisalHistoryEvent: AppraisalHistoryEvent) {
                val imageUrl = appraisalHistoryEvent.imageUrl
                val viewable = appraisalHistoryEvent.isViewable
                // For example, a viewable event whose imageUrl is "NULL" is shown as plain text
                // with its timestamp.
                val showAsLink = viewable &&
                    imageUrl.isNotEmpty() &&
                    !imageUrl.equals("null", ignoreCase = true)
                // Unread rows are drawn bold and show the not-read badge.
                val styleBold = if (!appraisalHistoryEvent.servicerRead) Typeface.BOLD else Typeface.NORMAL
                val view = AppraisalHistoryEventBinding.bind(itemView)
                view.description.text = appraisalHistoryEvent.statusDescription
                view.description.setTypeface(null, styleBold)
                if (showAsLink) {
                    view.timestamp.setText(R.string.click_to_view)
                } else {
                    view.timestamp.text = appraisalHistoryEvent.eventTimestamp.formatDateLong()
                }
                view.timestamp.setTypeface(null, styleBold)
                view.pdfIconView.visibility = if (showAsLink) View.VISIBLE else View.GONE
                view.appraisalNotReadBadge.visibility = if (appraisalHistoryEvent.servicerRead) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appraisalJsonString = arguments?.getString(
            "APPRAISAL",
            null
        )

        if (appraisalJsonString != null) {
            // A string that is not valid JSON makes JSONObject throw here.
            appraisal = Appraisal.jsonParser.invoke(JSONObject(appraisalJsonString))
        } else {
            Toast.makeText(requireContext(), getString(R.string.couldnt_find_appraisal), Toast.LENGTH_SHORT).show()
            // appraisal stays uninitialized on this path, which is why onViewCreated checks it
            // before building the list.
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View {
        binding = ActivityFeedAppraisalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::appraisal.isInitialized) return
        adapter = AppraisalAdapter(loanUtils, ::appraisalClicked)
        adapter.submitList(appraisal.appraisalHistories)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        adapter.shouldLoad.observe(viewLifecycleOwner) { shouldLoad ->
            if (shouldLoad && appraisal.hasNextPage) {
                binding.progress.show()
                viewModel.loadAppraisalPagedEvents(
                    appraisal.appraisalGuid,
                    appraisal.cursor,
                )
            }
        }
        // The whole appraisal is replaced, including cursor and hasNextPage, so the next request
        // continues from the new cursor; clearing the flag lets scrolling ask again.
        viewModel.appraisalEventsState.observe(viewLifecycleOwner) { newAppraisal ->
            binding.progress.makeInvisible()
            appraisal = newAppraisal
            adapter.submitList(appraisal.appraisalHistories)
            adapter.shouldLoad.value = false
        }
    }
}
