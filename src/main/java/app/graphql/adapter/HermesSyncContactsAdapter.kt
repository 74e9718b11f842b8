/*
 * Maps the data of the Hermes sync request mutation. Its single "hermesSyncContacts" result is
 * parsed by SyncRequestAdapter and may be null.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation.Data
import app.graphql.HermesSyncRequestMutation.HermesSyncContacts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object HermesSyncContactsAdapter : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var hermesSyncContacts: HermesSyncContacts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() lets SyncRequestAdapter read the nested JSON object. nullable() checks for JSON
        // null first, so a null result yields null without reaching that adapter.
        0 -> hermesSyncContacts = SyncRequestAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
        hermesSyncContacts = hermesSyncContacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    // The key is written even when the value is null, so the output always contains
    // "hermesSyncContacts".
    writer.name("hermesSyncContacts")
    SyncRequestAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.hermesSyncContacts)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
      "hermesSyncContacts"
  )
}
