/*
 * Keeps session and profile values in a PrefsBase store described by SessionFields, and reads them
 * back for contact identity, login state and flags.
 */
package app.session

import com.ralmetia.GlobalApplication
import com.ralmetia.auth.models.SessionFields
import app.drawing.toContactType
import app.model2.Session
import app.prefs.PrefsBase
import contacts.ContactId
import contacts.ContactType

class SessionStorage(app: GlobalApplication) : PrefsBase(app, SessionFields::class.java) {

    /**
     * A missing or unrecognised contact_type falls back to APP_USER, and a missing guid or id
     * becomes an empty string.
     */
    fun getContact() : ContactId {
        return ContactId(
            toContactType(getString("contact_type")) ?: ContactType.APP_USER,
            getString("contact_guid").orEmpty(),
            getString("contact_id").orEmpty()
        )
    }

    fun saveSession(session: Session) = super.putAll(session.toMap())

    /**
     * These overrides make PrefsBase reads public for PermissionChecker.
     */
    public override fun readInt(key: String): Int? = super.readInt(key)

    public override fun anyBooleanTrue(vararg key: String): Boolean = super.anyBooleanTrue(*key)

    fun getString(key: String): String? = super.readString(key)

    /**
     * Logged in only means a token is stored; it is not checked here.
     */
    val isLoggedIn: Boolean get() = getString("token") != null

    fun putString2(key: String, value: String) = super.putString(key, value)

    fun setBoolean(key: String, value: Boolean) = super.putBoolean(key, value)

    /** Stores the profile's feature flags under their own keys, where anyBooleanTrue reads them. */
    fun setFeatureFlags(flags: Map<String, Any>) = super.putAll(flags)
}
