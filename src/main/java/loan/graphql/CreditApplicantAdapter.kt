/*
 * Converts one borrower's credit score entry between JSON and Borrower_credit_score. The entry
 * holds an optional integer applicant_id and an optional nested credit_data object handled by
 * UnknownCountAdapter. fromJson accepts the keys in any order and leaves absent ones null. toJson
 * always writes both keys, using JSON null for missing values.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CreditApplicantAdapter : Adapter<AusFindingsType.Borrower_credit_score> {
   private val RESPONSE_NAMES: List<String> = listOf(
      "applicant_id",
      "credit_data"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Borrower_credit_score {
      var applicantId: Int? = null
      var creditData: AusFindingsType.Credit_data? = null
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            // NullableIntAdapter turns a JSON null into a null applicantId, and a missing key
            // leaves it null as well.
            0 -> applicantId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
            // obj() reads credit_data as a nested JSON object through UnknownCountAdapter.
            // nullable() lets a JSON null give a null CreditData.
            1 -> creditData = UnknownCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      return AusFindingsType.Borrower_credit_score(
         applicant_id = applicantId,
         credit_data = creditData
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.Borrower_credit_score) {
      writer.name("applicant_id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.applicant_id)

      writer.name("credit_data")
      // The same obj().nullable() chain as in fromJson keeps the round trip symmetric. A null
      // credit_data is written as JSON null; otherwise it is wrapped in its own object around
      // UnknownCountAdapter's output.
      UnknownCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.credit_data)
   }
}
