/*
 * Writes the optional search variable of the prospect search query; reading variables throws an
 * exception.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSearchProspectsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareFlowSearchProspectsQuery; an absent search is left out.
 */
object ShareFlowSearchProspectsVariablesAdapter : Adapter<ShareFlowSearchProspectsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchProspectsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchProspectsQuery) {
    // Absent means the key is left out entirely, while Optional.Present(null) still writes search
    // with a JSON null; present() unwraps the Optional so that NullableStringAdapter writes the
    // inner string.
    if (value.search is Optional.Present) {
      writer.name("search")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.search)
    }
  }
}
