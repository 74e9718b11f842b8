package app.graphql.adapter

import api.Adapter
import api.Adapters.NullableStringAdapter
import api.Adapters.present
import api.CustomScalarAdapters
import api.Optional
import app.graphql.ShareFlowSearchAppUsersQuery
import json.JsonReader
import json.JsonWriter

object SearchInputAdapter2 : Adapter<ShareFlowSearchAppUsersQuery> {
  /**
   * This type is only written as request variables; reading one always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSearchAppUsersQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSearchAppUsersQuery) {
    // An Absent search writes no key at all; only a Present value, including a present null, is
    // written.
    if (value.search is Optional.Present) {
      writer.o1("search")
      present(NullableStringAdapter).toJson(writer, customScalarAdapters, value.search)
    }
  }
}
