/*
 * Tells the launcher base class to open the tabbed contacts screen whenever a contact activity is
 * requested.
 */
package app.contact

import app.nav.ActivityLauncher
import app.session.SessionStorage
import com.ralmetia.contacts.controllers.AbstractContactActivity
import com.ralmetia.contacts.controllers.TabbedContactsActivity

/**
 * Use this to launch [AbstractContactActivity]
 */
class ContactActivityProvider(
	private val sessionStorage: SessionStorage,
) : ActivityLauncher() {
	override fun getActivityClass(): Class<out AbstractContactActivity> = TabbedContactsActivity::class.java
}
