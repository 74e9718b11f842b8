/*
 * Reads and writes a ServicerRead, whose single servicer_read field is a required boolean.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ServicerReadAdapter : Adapter<ServicerRead> {

  private val RESPONSE_KEYS = listOf(
    "servicer_read"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerRead {
    var servicerRead: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> servicerRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If servicer_read is missing from the input, servicerRead stays null and the !! throws
    // NullPointerException, so no default of false is ever supplied.
    return ServicerRead(
      servicerRead = servicerRead!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerRead) {
    writer.name("servicer_read")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
  }
}
