/*
 * Maps a partner object holding two required strings, id and guid, to
 * CompleteActivityDetails.Partner and back. fromJson accepts the two fields in either order and
 * throws through !! if either never appears; toJson writes id first, then guid, inside an object
 * the caller has already opened.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object IdGuidAdapter2 : Adapter<CompleteActivityDetails.Partner> {
  private val FIELD_NAMES: List<String> = listOf("id", "guid")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CompleteActivityDetails.Partner {
    var id: String? = null
    var guid: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // A second guid in the same object replaces the first, since each match just reassigns the
        // local.
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> return CompleteActivityDetails.Partner(
          id = id!!,
          guid = guid!!
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteActivityDetails.Partner,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
