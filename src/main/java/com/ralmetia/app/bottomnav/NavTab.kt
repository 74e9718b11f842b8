package com.ralmetia.app.bottomnav

import app.nav.NavItem

/** A bottom navigation tab by name, standing for its [NavItem]. */
enum class NavTab(val item: NavItem) {
    ActivityFeed(NavItem.ActivityFeedItem)
}
