/*
 * Converts the top-level data of ServicerLoanDocDefinitionsQuery between JSON and its class. It
 * scans for servicer_profile and passes that object to LoanDocDefinitionsAdapter, both when
 * reading and when writing.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the data of ServicerLoanDocDefinitionsQuery.
 */
object ServicerLoanDocDefinitionsDataAdapter : Adapter<ServicerLoanDocDefinitionsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Data {
    var _servicerProfile: ServicerLoanDocDefinitionsQuery.ServicerProfile? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the profile as a streamed object, and nullable() maps a JSON null to a null
        // servicerProfile.
        0 -> _servicerProfile = LoanDocDefinitionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If servicer_profile never appears, the data is still built, with a null profile.
    return ServicerLoanDocDefinitionsQuery.Data(
      servicerProfile = _servicerProfile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Data) {
    // The key is always written, as JSON null when there is no profile.
    writer.name("servicer_profile")
    LoanDocDefinitionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }
}
