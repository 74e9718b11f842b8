/*
 * Turns CRM sync responses into a SyncStatus made of a CRM type, a sync state and an optional last
 * sync date. CONVERTER parses success bodies through FROM_JSON, FROM_ERROR_JSON maps error bodies,
 * and FROM_SYNC_DATA builds a status from a HermesSyncFragment and a CRM type the caller supplies.
 */
package contacts

import app.converter.responseParser
import app.drawing.JsonUtils
import loan.graphql.HermesSyncFragment
import org.json.JSONObject
import java.util.Date

data class SyncStatus(
        val crmType: CrmType,
        val syncState: SyncState,
        val lastSyncDate: Date? = null
) {
    companion object {

        private val FROM_JSON: (JSONObject) -> SyncStatus = { json ->
            val data = JsonUtils.getJsonObjectOrEmpty(json, "data")
            val isConfigured = JsonUtils.getBoolean(data, "is_configured", false)
            val isSynchronizing = JsonUtils.getBoolean(data, "is_synchronizing", false)
            val lastSyncDate = JsonUtils.getDate(data, "last_sync_date")

            val crmType = if (isConfigured) CrmType.SUREFIRE_REST else CrmType.NOT_CONFIGURED

            val syncState = when {
                // is_synchronizing takes precedence: a body that is synchronizing and also has a
                // last_sync_date still gives SYNCING, and one with neither gives UNKNOWN.
                isSynchronizing -> SyncState.SYNCING
                lastSyncDate != null -> SyncState.SYNCED
                else -> SyncState.UNKNOWN
            }

            SyncStatus(crmType, syncState, lastSyncDate)
        }

        /**
         * The match ignores case, so a message of "No Integration" means not configured; any other
         * message, or none, gives ERROR_STATUS.
         */
        val FROM_ERROR_JSON: (JSONObject) -> SyncStatus = { json ->
            val msg = JsonUtils.getStringOrNull(json, "message")?.lowercase()
            when (msg) {
                "no integration" -> SyncStatus(CrmType.NOT_CONFIGURED, SyncState.UNKNOWN)
                else -> ERROR_STATUS
            }
        }

        /**
         * The fragment's state name must match a SyncState constant, because valueOf throws
         * otherwise.
         */
        val FROM_SYNC_DATA: (HermesSyncFragment, CrmType) -> SyncStatus = { syncData: HermesSyncFragment, crm: CrmType ->
            SyncStatus(crm, SyncState.valueOf(syncData.state.name), syncData.updatedAt)
        }

        val CONVERTER = responseParser(FROM_JSON)

        /**
         * It is declared after FROM_ERROR_JSON but read only when that lambda runs, by which time
         * it is initialized.
         */
        val ERROR_STATUS = SyncStatus(CrmType.ERROR, SyncState.ERROR)

        // The names that app.contacts.CrmViewModel reads them under.
        val fromJson get() = FROM_ERROR_JSON
        val error get() = ERROR_STATUS
        val fromHermes get() = FROM_SYNC_DATA
    }
}
