/*
 * Reads and writes GetDefaultPartnerQuery's data, whose single nullable user field PartnerAdapter2
 * parses and writes.
 */
package app.graphql.adapter

import app.graphql.GetDefaultPartnerQuery.GetDefaultPartnerData
import app.graphql.GetDefaultPartnerQuery.GetDefaultPartnerUser
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter3: Adapter<GetDefaultPartnerData> {
  private val RESPONSE_KEYS: List<String> = listOf("user")

  /**
   * Unmatched keys never reach the 0 branch, and the first non-zero selectName result returns the
   * data. If user was absent or JSON null, user stays null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetDefaultPartnerData {
    var user: GetDefaultPartnerUser? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> user =
            PartnerAdapter2.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> return GetDefaultPartnerData(user)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetDefaultPartnerData,
  ) {
    // nullable() writes a JSON null for a null user, so the user key is always present in the
    // output.
    writer.name("user")
    PartnerAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.user)
  }
}
