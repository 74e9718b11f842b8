/*
 * Serializes the variables of BottomSheetLoanQuery, which consist of an optional guid. Reading
 * them is not supported and throws.
 */
package app.graphql.adapter

import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object GuidInputAdapter2 : Adapter<BottomSheetLoanQuery> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): BottomSheetLoanQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BottomSheetLoanQuery
  ) {
    // Only a Present guid is written. Optional.Absent leaves the key out entirely, while
    // Present(null) writes guid as an explicit JSON null, so an omitted variable stays distinct
    // from a null one.
    if (value.guid is Optional.Present) {
      writer.name("guid")
      // present() unwraps the Optional so that NullableStringAdapter writes the string or null it
      // holds.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
