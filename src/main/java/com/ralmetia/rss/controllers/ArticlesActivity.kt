/*
 * Articles list screen: the base class builds the UI for FeedType.ARTICLE, then this class logs
 * the display and screen events.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ScreenVisitor
import app.feed.FeedType

class ArticlesActivity : AbstractRssActivity(FeedType.ARTICLE) {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("articles_displayed")
        logUtils.logScreen("LEARN_articles_list")
    }

    override fun initData(appComponent: ScreenVisitor) {
        appComponent.visit(this)
    }
}
