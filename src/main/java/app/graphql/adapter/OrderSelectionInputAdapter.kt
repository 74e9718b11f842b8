/*
 * Writes the variables of RefineVOAReportMutation as JSON; reading them throws.
 */
package app.graphql.adapter

import app.graphql.RefineVOAReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object OrderSelectionInputAdapter: Adapter<RefineVOAReportMutation> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefineVOAReportMutation {
      error("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefineVOAReportMutation) {
      // Both keys are written every time, with no Optional check, so orderGuid and
      // selectedAccounts must always hold values.
      writer.name("order_guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
      writer.name("selected_accounts")
      // list() writes a JSON array, where an empty list gives [] and each element passes through
      // StringAdapter.
      StringAdapter.list().toJson(writer, customScalarAdapters, value.selectedAccounts)
   }
}
