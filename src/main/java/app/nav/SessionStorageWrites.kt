package app.nav

import app.session.SessionStorage

/**
 * The flag writes SettingsSync makes on the session store. A null value removes the key, as the
 * store's own writes do.
 */
internal fun SessionStorage.putBoolean(key: String, value: Boolean?) {
    if (value == null) removeKeys(key) else setBoolean(key, value)
}

internal fun SessionStorage.putString(key: String, value: String?) {
    if (value == null) removeKeys(key) else putString2(key, value)
}
