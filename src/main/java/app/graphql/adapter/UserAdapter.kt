/*
 * Converts the root data of the push message record metadata query between JSON and
 * PushMessageRecordMetaDataQuery.Data. Its one field, user, is a nullable nested object that
 * PushMessageRecordServiceAdapter parses and writes via obj(). The result holds null when user is
 * missing or JSON null.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordMetaDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter : Adapter<PushMessageRecordMetaDataQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushMessageRecordMetaDataQuery.Data {
    var user: PushMessageRecordMetaDataQuery.User? = null

    // Any selectName result other than 0 ends the scan of the root object.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> user = PushMessageRecordServiceAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return PushMessageRecordMetaDataQuery.Data(
        user = user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      PushMessageRecordMetaDataQuery.Data) {
    writer.name("user")
    PushMessageRecordServiceAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
  }
}
