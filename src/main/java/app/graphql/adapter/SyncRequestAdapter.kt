/*
 * Maps HermesSyncRequestMutation.HermesSyncContacts, whose single key, syncRequest, holds a
 * required nested object. SyncRequestAdapterSource reads and writes that object, wrapped by
 * obj(true) and not made nullable.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SyncRequestAdapter : Adapter<HermesSyncRequestMutation.HermesSyncContacts> {
  private val RESPONSE_NAMES: List<String> = listOf("syncRequest")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HermesSyncRequestMutation.HermesSyncContacts {
    var syncRequest: HermesSyncRequestMutation.SyncRequest? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) asks for the buffered form of the object wrapper. There is no nullable() here,
        // so a JSON null is not turned into null by this wrapper.
        0 -> syncRequest = SyncRequestAdapterSource.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If syncRequest never appeared, the !! throws NullPointerException.
    return HermesSyncRequestMutation.HermesSyncContacts(
        syncRequest = syncRequest!!
    )
  }

  /**
   * Writes the required nested object under syncRequest inside the caller's open object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HermesSyncRequestMutation.HermesSyncContacts,
  ) {
    writer.name("syncRequest")
    SyncRequestAdapterSource.obj(true).toJson(writer, customScalarAdapters, value.syncRequest)
  }
}
