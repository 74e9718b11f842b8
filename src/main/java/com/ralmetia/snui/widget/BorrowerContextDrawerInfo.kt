/*
 * Bundles an optional title and subtitle with one drawer item's info.
 */
package com.ralmetia.snui.widget

data class BorrowerContextDrawerInfo(val title: String?, val subtitle: String?, val drawerItem: DrawerItemInfo)
