/*
 * Holds a pair of completed and total task counts. It builds them from three kinds of query
 * results or a JSON object, and writes them back out through toMap() for request bodies. Every
 * parser yields 0 for a count it cannot read, so a null source becomes PartnerTaskCount(0, 0).
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.getInt
import loan.graphql.AppUserQuery
import loan.graphql.EvidenceOfInsuranceTaskWrapper
import loan.graphql.PaginatedLoanSnapshotFragment
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class PartnerTaskCount(val complete: Int = 0, val total: Int = 0) {

  fun toMap(): Map<String, Any> {
    return mapOf(
      "completed" to complete,
      "total" to total
    )
  }

  companion object {
    /**
     * A null task gives 0 for both counts, and a null field inside a present task gives 0 for that
     * field alone.
     */
    val completionParser: (AppUserQuery.PartnerLoanTaskCount?) -> PartnerTaskCount = { task ->
      PartnerTaskCount(
        task?.complete ?: 0,
        task?.total ?: 0
      )
    }

    /**
     * Passes 0 as the default for both "complete" and "total".
     */
    val jsonParser: (JSONObject) -> PartnerTaskCount = { json ->
      PartnerTaskCount(json.getInt("complete", 0), json.getInt("total", 0))
    }

    val taskStatusParser: (EvidenceOfInsuranceTaskWrapper.PartnerLoanTaskCount?) -> PartnerTaskCount = { task ->
      PartnerTaskCount(task?.complete ?: 0, task?.total ?: 0)
    }

    val partnerStatusParser: (PaginatedLoanSnapshotFragment.PartnerLoanTaskCount?) -> PartnerTaskCount = { task ->
      PartnerTaskCount(task?.complete ?: 0, task?.total ?: 0)
    }

    val responseConverter: Converter<ResponseBody, PartnerTaskCount> = responseParser(jsonParser)

    /**
     * The request body is the toMap() output, with the completed count under the key "completed".
     */
    val requestConverter: Converter<*, RequestBody> = jsonMapRequestConverter<PartnerTaskCount> { task -> task.toMap() }
  }
}
