/*
 * Serializes the loanDocFolder and hasDrafts variables of TalreDorFolderQuery into the request
 * JSON. Parsing is not supported and fails with IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.TalreDorFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanDocFolderInputAdapter : Adapter<TalreDorFolderQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TalreDorFolderQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TalreDorFolderQuery
  ) {
    // Both variables go through non-null adapters and are always written, in this order, as a
    // string and a Boolean.
    writer.name("loanDocFolder")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
    writer.name("hasDrafts")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasDrafts)
  }
}
