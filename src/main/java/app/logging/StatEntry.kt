/*
 * A usage stat record, stamped with the local time at creation.
 */
package app.logging

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class StatEntry {

    /**
     * -1 means the entry has no database row yet, and StatsDatabase then leaves the id out.
     */
    var rowId = -1
    abstract val type: String
    abstract val msg: Map<String, Any?>
    var userGuid: String = ""
    var appVersion: String = ""
    var timestamp: String

    fun toMap(): Map<String, Any?> {
        return mapOf(
            "user_guid" to userGuid,
            "app_version" to appVersion,
            "type" to type,
            "timestamp" to timestamp,
            "msg" to msg
        )
    }

    init {
        val sdf = DATE_FORMAT
        val cal = Calendar.getInstance()
        // The formatter is shared across instances and SimpleDateFormat is not thread-safe, so
        // access is locked.
        timestamp = synchronized(sdf) {
            sdf.timeZone = cal.timeZone
            sdf.format(cal.time)
        }
    }

    override fun toString(): String {
        return "$type { ${msg.entries.map { it.key + ": " + it.value }.joinToString(", ") }}"
    }

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
    }
}
