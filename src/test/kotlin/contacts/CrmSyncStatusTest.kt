/*
 * Checks how SyncStatus turns the CRM sync-status answer into a CRM type and a sync state, along
 * two paths: a successful body goes through SyncStatus.CONVERTER, and an error body goes through
 * SyncStatus.fromJson as a parsed JSONObject.
 */
package contacts

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The CRM sync status that the contacts screen (CrmSyncFragment, TabbedContactsActivity) shows:
 * read from the sync-status response and from its error body, as CrmViewModel reads them.
 */
@RunWith(RobolectricTestRunner::class)
class CrmSyncStatusTest {

    /**
     * Wraps the string as an OkHttp body typed application/json, which is the input the converter
     * takes; the !! makes a null result fail the test.
     */
    private fun parse(json: String): SyncStatus =
        SyncStatus.CONVERTER.convert(json.toResponseBody("application/json".toMediaType()))!!

    @Test
    fun aConfiguredCrmThatIsSyncingReportsSyncingOverItsLastSyncDate() {
        // A configured CRM reads as SUREFIRE_REST, and is_synchronizing picks SYNCING over SYNCED.
        val syncing = parse("""{"data":{"is_configured":true,"is_synchronizing":true,"last_sync_date":"2024-03-01T10:00:00Z"}}""")
        assertEquals(CrmType.SUREFIRE_REST, syncing.crmType)
        assertEquals(SyncState.SYNCING, syncing.syncState)

        val synced = parse("""{"data":{"is_configured":true,"is_synchronizing":false,"last_sync_date":"2024-03-01T10:00:00Z"}}""")
        assertEquals(SyncState.SYNCED, synced.syncState)
        assertNotNull(synced.lastSyncDate)

        // An empty object has no data at all, yet it still reads as not configured with an unknown
        // state instead of failing.
        val none = parse("""{}""")
        assertEquals(CrmType.NOT_CONFIGURED, none.crmType)
        assertEquals(SyncState.UNKNOWN, none.syncState)
    }

    @Test
    fun onlyTheNoIntegrationErrorMeansNotConfigured() {
        val notConfigured = SyncStatus.fromJson(JSONObject("""{"message":"No Integration"}"""))
        assertEquals(CrmType.NOT_CONFIGURED, notConfigured.crmType)
        assertEquals(SyncState.UNKNOWN, notConfigured.syncState)

        // assertSame holds both cases to the one shared error instance, not to an equal copy.
        assertSame(SyncStatus.error, SyncStatus.fromJson(JSONObject("""{"message":"timeout"}""")))
        assertSame(SyncStatus.error, SyncStatus.fromJson(JSONObject("{}")))
    }
}
