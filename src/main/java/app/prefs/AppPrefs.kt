package app.prefs

import app.loan.AbstractLoan
import com.ralmetia.GlobalApplication
import java.util.UUID

/**
 * Application-level preferences.
 */
class AppPrefs(application: GlobalApplication) : PrefsBase(application) {

  /**
   * Only non-retained keys are removed, each in its own edit.
   */
  private fun clearTransientKeys(keys: Array<out PrefKey>) {
    keys
      .filterNot { it.keepAcrossSessions }
      .map { it.key }
      .forEach { removeKeys(it) }
  }

  // region Device identity
  /** Returns a stable device ID, creating one if needed. */
  val deviceId: String get() {
    val key = StringPref.DEVICE_ID
    // A missing or blank ID is replaced by a random UUID and stored, so later calls return the
    // same value.
    return getString(key)?.takeIf { it.isNotBlank() }
      ?: UUID.randomUUID().toString().also { setString(key, it) }
  }
  // endregion

  // region Cache set helpers
  fun addToSet(key: CacheKey, value: String) {
    // Copy first, because the set returned by SharedPreferences must not be modified in place.
    getSet(key)
      .toMutableSet()
      .apply { add(value) }
      .let { setSet(key, it) }
  }

  fun removeFromSet(key: CacheKey, value: String) {
    getSet(key)
      .toMutableSet()
      .apply { remove(value) }
      .let { setSet(key, it) }
  }
  // endregion

  // region Session lifecycle
  /** Clears prefixed keys and all non-retained app-level keys. */
  fun clearAll() {
    // Prefixed keys are cleared first, while their tracking sets are still readable.
    PrefixGroup.values().forEach { clearPrefix(it) }
    // Clear all non-retained keys (retained ones are skipped by clearTransientKeys).
    clearTransientKeys(LongPref.values())
    clearTransientKeys(StringPref.values())
    clearTransientKeys(CacheKey.values())
    clearTransientKeys(FlagPref.values())
  }
  // endregion

  // region Generic prefix helpers
  fun clearPrefix(prefix: PrefixGroup) {
    getSet(prefix.keyValuesSet).forEach {
      removeKeys(it)
    }
  }

  fun getPrefixedString(prefix: PrefixGroup, key: String): String? = readString(prefix.qualify(key))

  fun setPrefixedString(prefix: PrefixGroup, key: String, value: String?) {
    if (value == null) {
      removeKeys(prefix.qualify(key))
    } else {
      // The qualified key is recorded before writing so clearPrefix can find it.
      addToSet(prefix.keyValuesSet, prefix.qualify(key))
      putString(prefix.qualify(key), value)
    }
  }
  // endregion

  // region Existence and accessors
  fun hasEntry(key: PrefKey): Boolean = hasKey(key.key)

  fun getFlag(key: FlagPref): Boolean = readBooleanOr(key.key, key.defaultValue)

  fun setFlag(key: FlagPref, value: Boolean) = putBoolean(key.key, value)

  fun getInt(key: IntPref): Int = readIntOr(key.key, key.defaultValue)

  fun setInt(key: IntPref, value: Int) = putInt(key.key, value)

  fun getLong(key: LongPref): Long = readLongOr(key.key, key.defaultValue)

  fun setLong(key: LongPref, value: Long) = putLong(key.key, value)

  fun getSet(key: CacheKey): Set<String> = readStringSet(key.key)

  fun setSet(key: CacheKey, value: Set<String>) = putStringSet(key.key, value)

  fun getString(key: StringPref): String? = readString(key.key) ?: key.defaultValue

  /**
   * Setting an empty String for a String [PrefKey] is interpreted as removal unless [StringPref.allowEmpty] is set to true.
   */
  fun setString(key: StringPref, value: String?) {
    // For example, "" for ENV removes the key, while "" for DEFAULT_LO_STATE is stored.
    if (value == null || (value.isEmpty() && !key.allowEmpty)) {
      removeKeys(key.key)
    } else {
      putString(key.key, value)
    }
  }
  // endregion

  // Indexed access, as callers write it: prefs[StringPref.X], prefs[StringPref.X] = v, prefs[FlagPref.Y] = b.
  operator fun get(key: StringPref): String? = getString(key)
  operator fun set(key: StringPref, value: String?) = setString(key, value)
  operator fun set(key: FlagPref, value: Boolean) = setFlag(key, value)

  fun setMyLoanScreenTitle(loans: List<AbstractLoan>) {
    // Two or more loans give res:nav_loans; zero or one gives res:nav_my_loan.
    setString(StringPref.MY_LOAN_SCREEN_TITLE, "res:nav_" + if (loans.size > 1) "loans" else "my_loan")
  }
}
