package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import logging.Logger
import com.ralmetia.GlobalApplication
import java.lang.reflect.Modifier

/** Base helper for SharedPreferences access with typed read/write helpers. */
abstract class PrefsBase(
  protected val application: GlobalApplication,
  private val keyClass: Class<*>? = null,
  namespace: String = "com.ralmetia",
) {

  /**
   * Mode 0 is private mode; every instance with the same namespace shares one file.
   */
  private val prefs: SharedPreferences =
    application.getSharedPreferences(namespace, Context.MODE_PRIVATE)

  /**
   * Null and blank keys are skipped. Removals are applied asynchronously.
   */
  fun removeKeys(vararg keys: String?) {
    prefs.edit(commit = false) {
      keys
        .filterNot { it.isNullOrBlank() }
        .forEach { key -> key?.let { remove(it) } }
    }
  }

  /** Read a boolean value, or null when the key is missing. */
  protected fun readBoolean(key: String): Boolean? =
    if (prefs.contains(key)) prefs.getBoolean(key, false) else null

  /** Read an int value, or null when the key is missing. */
  protected open fun readInt(key: String): Int? =
    if (prefs.contains(key)) prefs.getInt(key, 0) else null

  /** Read a long value, or null when the key is missing. */
  protected fun readLong(key: String): Long? =
    if (prefs.contains(key)) prefs.getLong(key, 0L) else null

  /**
   * Clears all declared public static string keys of [keyClass], if one was given.
   */
  fun clearDeclaredKeys() {
    // Does nothing when no keyClass was given, as with AppPrefs.
    keyClass?.let { keyClass ->
      prefs.edit(commit = false) {
        keyClass.declaredFields
          // Only get 'public', 'static' fields
          .filter {
            it.modifiers.let { code ->
              Modifier.isPublic(code) && Modifier.isStatic(code)
            }
          }
          // Find all declared string keys in the class def
          .filter { String::class.java == it.type }
          // Extract the value of the qualified string preference key to remove
          .forEach {
            try {
              // Passing null reads the static field's value, which is the stored key to remove.
              remove(it.get(null) as String) // `get` for static params
            } catch (t: IllegalAccessException) {
              t.printStackTrace()
            }
          }
      }
    }
  }

  /**
   * Return true if ANY of the provided keys resolves to a `true` value, else false.
   *
   * If a key is missing or read fails, it counts as `false` for that term.
   */
  protected open fun anyBooleanTrue(vararg keys: String): Boolean {
    // A stored value of another type makes getBoolean throw; that key then counts as false.
    fun safeReadBooleanPref(key: String): Boolean? = try {
      if (prefs.contains(key)) prefs.getBoolean(key, false) else null
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
    return keys.any { (safeReadBooleanPref(it) == true) }
  }

  protected fun <T> putOrRemove(key: String?, value: T?, op: (SharedPreferences.Editor, String, T) -> Unit) {
    // Null or blank keys are ignored: nothing is written or removed.
    if (key == null || key.isBlank()) return
    // A null value removes the key instead of storing it.
    if (value == null) {
      removeKeys(key)
    }
    // The write is applied asynchronously.
    value?.let { prefs.edit { op(this, key, it) } }
  }

  /**
   * Values of unsupported types, including null, are logged and skipped; other entries still go
   * into the same edit.
   */
  fun putAll(entries: Map<String, Any?>) {
    prefs.edit(commit = false) {
      entries.forEach { (k, v) ->
        when (v) {
          is Int -> putInt(k, v)
          is String -> putString(k, v)
          is Boolean -> putBoolean(k, v)
          is Long -> putLong(k, v)
          is Float -> putFloat(k, v)
          else -> Logger.logError("Invalid prefs type")
        }
      }
    }
  }

  fun hasKey(key: String): Boolean = prefs.contains(key)

  /**
   * The default applies only when the key is absent, not when a stored value is false.
   */
  protected fun readBooleanOr(key: String, defaultBoolean: Boolean): Boolean = readBoolean(key) ?: defaultBoolean

  protected fun readIntOr(key: String, defaultInt: Int): Int = readInt(key) ?: defaultInt
  protected fun readLongOr(key: String, defaultLong: Long): Long = readLong(key) ?: defaultLong

  protected fun readString(key: String): String? = prefs.getString(key, null)
  protected fun readStringOr(key: String, defaultString: String): String = readString(key) ?: defaultString
  /**
   * A missing key yields an empty set, never null.
   */
  protected fun readStringSet(key: String): Set<String> = prefs.getStringSet(key, emptySet()) ?: emptySet()

  protected fun putBoolean(key: String?, value: Boolean?) = putOrRemove(key, value) { editor, k, v -> editor.putBoolean(k, v) }
  protected fun putInt(key: String?, value: Int?) = putOrRemove(key, value) { editor, k, v -> editor.putInt(k, v) }
  protected fun putLong(key: String?, value: Long?) = putOrRemove(key, value) { editor, k, v -> editor.putLong(k, v) }
  protected fun putString(key: String?, value: String?) = putOrRemove(key, value) { editor, k, v -> editor.putString(k, v) }
  protected fun putStringSet(key: String, value: Set<String>) = putOrRemove(key, value) { editor, k, v -> editor.putStringSet(k, v) }

  companion object
}
