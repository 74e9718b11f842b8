/*
 * Shows a feed list screen for the FeedType chosen by the subclass. It sets the layout, titles the
 * toolbar by type and adds one RssFeedFragment under a type-specific tag. When the activity is
 * recreated, the tagged fragment is found in the fragment manager and reused, not added again.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.feed.FeedType
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.AppResources.R

abstract class AbstractRssActivity(private val rssType: FeedType) : SNAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.main_rss)

        // The when covers exactly ARTICLE and NEWS, so a new FeedType value needs a branch here.
        val title: Int = when (rssType) {
            FeedType.ARTICLE -> R.string.articles
            FeedType.NEWS -> R.string.news
        }

        createChatHelper()
                .toolbar()
                .title(title)
                .commit()

        // don't re-create fragment if we don't have to
        val rssFeedFragment: RssFeedFragment? = supportFragmentManager.findFragmentByTag(getFeedTag(rssType)) as RssFeedFragment?

        if (rssFeedFragment == null) {
            // fragment is not recreated for screen rotations
            val fragment = RssFeedFragment.newInstance(rssType)
            fragment.retainInstance = true
            supportFragmentManager.beginTransaction().add(R.id.frag_container, fragment, getFeedTag(rssType)).commit()
        }
    }

    /**
     * NEWS gives "RSS_NEWS", so each feed type keeps its own fragment tag.
     */
    private fun getFeedTag(feedType: FeedType): String {
        return "RSS_" + feedType.name
    }
}
