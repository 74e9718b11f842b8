/*
 * Binds the drawer layout to the action bar toggle, using the open and close sidebar descriptions.
 * It invalidates the activity's options menu on each open and close so that the menu is rebuilt
 * for the new drawer state.
 */
package com.ralmetia.core.views

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import com.ralmetia.loans.client.AppResources.R

class DrawerToggleListener(private val activity: AppCompatActivity, layout: SNDrawerLayout) :
    ActionBarDrawerToggle(activity, layout, R.string.open_sidebar, R.string.close_sidebar) {

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        activity.invalidateOptionsMenu()
    }

    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        activity.invalidateOptionsMenu()
    }
}
