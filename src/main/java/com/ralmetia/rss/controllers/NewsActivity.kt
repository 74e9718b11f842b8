/*
 * News list screen: the base class builds the UI for FeedType.NEWS, then this class logs the
 * display and screen events.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ScreenVisitor
import app.feed.FeedType

class NewsActivity : AbstractRssActivity(FeedType.NEWS) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("news_displayed")
        logUtils.logScreen("LEARN_news_list")
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
