/*
 * Maps a verification report response, whose fields sit under nested "report" and "appUser"
 * objects, onto a flat VoaResponse; FROM_JSON reaches them by dotted paths and FROM_RESPONSE_BODY
 * wraps it with responseParser. toMap rebuilds only part of that nesting.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.getBoolean
import app.drawing.getDate
import app.drawing.getObjectList
import app.drawing.getString as getJsonString
import java.util.Date
import org.json.JSONObject

data class VoaResponse(
  val accounts: List<Account>? = null,
  val orderGuid: String? = null,
  private val appUserGuid: String? = null,
  private val voaType: String? = null,
  val reportRefreshedAt: Date? = null,
  val reportReadyAt: Date? = null,
  val reportReady: Boolean = false,
  val allowRefresh: Boolean = false,
  val refreshable: Boolean = false,
) {
  /**
   * Exact, case-sensitive match; a null or missing type gives false.
   */
  val isLite: Boolean
    get() = voaType == "lite"

  /**
   * Only accounts, voa_type, order_guid and the app user guid are written; the dates and flags
   * read by FROM_JSON are not included.
   */
  fun toMap(): Map<String, Any?> {
    return mapOf(
      "report" to mapOf(
        "accounts" to accounts?.map { it.toMap() },
        "voa_type" to voaType,
      ),
      "order_guid" to orderGuid,
      "appUser" to mapOf(
        "guid" to appUserGuid,
      )
    )
  }

  companion object {
    /**
     * Missing boolean fields default to false, and the refreshable flag is read from
     * report_is_refreshable.
     */
    private val FROM_JSON: (JSONObject) -> VoaResponse = {
      VoaResponse(
        accounts = it.getObjectList("report.accounts", Account.json_factory),
        orderGuid = it.getJsonString("order_guid"),
        appUserGuid = it.getJsonString("appUser.guid"),
        voaType = it.getJsonString("report.voa_type"),
        reportRefreshedAt = it.getDate("report.report_refreshed_at"),
        reportReadyAt = it.getDate("report.report_ready_at"),
        reportReady = it.getBoolean("report.report_ready", false),
        allowRefresh = it.getBoolean("report.allow_refresh", false),
        refreshable = it.getBoolean("report.report_is_refreshable", false)
      )
    }

    val FROM_RESPONSE_BODY = responseParser(FROM_JSON)

    private val TO_REQUEST_BODY = jsonMapRequestConverter { it: VoaResponse ->
      it.toMap()
    }
  }
}
