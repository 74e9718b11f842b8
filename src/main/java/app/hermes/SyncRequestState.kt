/*
 * Maps sync-state strings to SYNCED, SYNCING or ERROR by exact match, and returns UNKNOWN__
 * otherwise.
 */
package app.hermes

import com.apollographql.apollo3.api.EnumType

// -> String
// default = UNKNOWN__
enum class SyncRequestState(
  val rawValue: String
) {
  SYNCED("SYNCED"),

  SYNCING("SYNCING"),

  ERROR("ERROR"),

  UNKNOWN__("UNKNOWN__")
  ;

  companion object {
    private val type: EnumType = EnumType("SyncRequestStateType")

    fun fromRawValue(rawValue: String): SyncRequestState =
        values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
