/*
 * Shows one feed's items in a swipe-to-refresh list. The feed type comes from the fragment's
 * arguments, set by newInstance, and picks which RssViewModel streams are observed. Items fill the
 * adapter, the loading state drives the refresh spinner, and errors go to showError. Pulling down
 * forces a refresh. On view creation, an unforced pull runs only when the view model reports
 * nothing loaded yet. Clicking an item opens RssDetailActivity with that item.
 */
package com.ralmetia.rss.controllers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.ScreenVisitor
import app.feed.FeedItem
import app.feed.FeedType
import app.loan2.PicassoUtils
import app.rss.RssAdapter
import app.rss.RssViewModel
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.AppResources.R

/**
 * The list of one feed (news or articles) that NewsActivity and ArticlesActivity host: the cached
 * items of the feed from RssViewModel, refreshed when stale or when pulled down; an item opens
 * RssDetailActivity.
 */
class RssFeedFragment : SNFragment() {

    /**
     * This is set through screenVisitor.visit in injectComponent. It must be set before
     * onViewCreated, which hands it to the adapter.
     */
    lateinit var picassoUtils: PicassoUtils

    /**
     * requireArguments throws when the fragment has no arguments, so it must be built through
     * newInstance. The type is read again from the stored id on every access.
     */
    private val rssType: FeedType
        get() = FeedType.fromId(requireArguments().getInt(ARG_TYPE))

    override fun injectComponent(screenVisitor: ScreenVisitor) {
        screenVisitor.visit(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rss_feed_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it keeps its loaded items across view
        // re-creation.
        val viewModel = ViewModelProvider(this)[RssViewModel::class.java]
        val adapter = RssAdapter(requireContext(), picassoUtils)
        view.findViewById<RecyclerView>(R.id.rss_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.rss_refresh)
        // A pull-down passes true, forcing the feed to be fetched again.
        refresh.setOnRefreshListener { viewModel.pull(rssType, true) }

        // Null entries are dropped before the items reach the adapter.
        viewModel.getItems(rssType).observe(viewLifecycleOwner) { adapter.setItems(it?.filterNotNull()) }
        // getLoading and getErrors may return null, and then nothing is observed. A null loading
        // value stops the spinner.
        viewModel.getLoading(rssType)?.observe(viewLifecycleOwner) { refresh.isRefreshing = it == true }
        viewModel.getErrors(rssType)?.observe(viewLifecycleOwner) { error -> error?.let { showError(it) } }
        track(adapter.getItemClicks().subscribe(::openItem))

        // The false argument asks for a pull that is not forced, and it is made only while the
        // view model reports nothing loaded.
        if (!viewModel.isLoaded()) viewModel.pull(rssType, false)
    }

    private fun openItem(item: FeedItem) {
        startActivity(Intent(requireContext(), RssDetailActivity::class.java).putExtra("RSS_ITEM", item))
    }

    companion object {
        private const val ARG_TYPE = "RSS_TYPE"

        fun newInstance(type: FeedType) = RssFeedFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type.id) }
        }
    }
}
