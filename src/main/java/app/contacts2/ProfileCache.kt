/*
 * Holds profiles in two independent tiers. The first is an in-memory LRU keyed by code, filled by
 * cacheProfile and read by getCachedProfile. The second is JSON copies in prefs under the
 * CACHED_PROFILE prefix, written by saveProfile and read by loadProfile. clear empties both tiers.
 */
package app.contacts2

import android.util.LruCache
import app.prefs.AppPrefs
import app.prefs.CacheKey
import app.prefs.PrefixGroup
import app.prefs.StringPref
import app.converter.toJsonString
import com.ralmetia.GlobalApplication
import contacts.LOProfile
import org.json.JSONObject

class ProfileCache(
  private val application: GlobalApplication,
  private val prefs: AppPrefs,
) {
  /**
   * Every entry has size 1, so the limit of 3 means at most three profiles. Adding more evicts the
   * least recently used one.
   */
  private class ProfileLruCache : LruCache<String, LOProfile>(3) {
    override fun sizeOf(
      key: String,
      value: LOProfile,
    ): Int = 1
  }

  private val memoryCache = ProfileLruCache()

  fun clear() {
    memoryCache.evictAll()
    prefs.clearPrefix(PrefixGroup.CACHED_PROFILE)
  }

  fun getCachedProfile(code: String): LOProfile? = memoryCache.get(code)

  fun loadProfile(inputCode: String?): LOProfile? {
    // Stored profiles are ignored unless the version saved with them equals the running app's
    // versionCode.
    if (prefs.getString(StringPref.PROFILE_VERSION) !=
      application.componentInstance.versionCode.toString()
    ) {
      return null
    }

    // A null code and the device id both select the device's own slot.
    val code = if (inputCode == null || inputCode == prefs.deviceId) "" else inputCode
    val loProfileJson = prefs.getPrefixedString(PrefixGroup.CACHED_PROFILE, code)
    return if (loProfileJson.isNullOrBlank()) null else LOProfile.parser.invoke(JSONObject(loProfileJson))
  }

  fun cacheProfile(code: String, profile: LOProfile) {
    memoryCache.put(code, profile)
  }

  /**
   * A null profile erases the stored JSON and the key-set entry, but it leaves PROFILE_VERSION and
   * the memory cache unchanged. The device's own slot is never added to CACHED_PROFILE_KEYS.
   */
  fun saveProfile(inputCode: String?, profile: LOProfile?) {
    val code = if (inputCode == null || inputCode == prefs.deviceId) "" else inputCode
    if (profile != null) {
      prefs.setString(StringPref.PROFILE_VERSION, application.componentInstance.versionCode.toString())
      prefs.setPrefixedString(PrefixGroup.CACHED_PROFILE, code, profile.toRequestMap().toJsonString())
      if (code.isNotBlank()) {
        prefs.addToSet(CacheKey.CACHED_PROFILE_KEYS, code)
      }
    } else {
      prefs.setPrefixedString(PrefixGroup.CACHED_PROFILE, code, null)
      if (code.isNotBlank()) {
        prefs.removeFromSet(CacheKey.CACHED_PROFILE_KEYS, code)
      }
    }
  }
}
