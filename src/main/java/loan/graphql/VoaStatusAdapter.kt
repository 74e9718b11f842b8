/*
 * Converts a VOA account report between Apollo JSON and VoaFields.AccountReport. fromJson collects
 * four keys in any order and requires only accounts, while toJson writes all four back in
 * RESPONSE_NAMES order.
 */
package loan.graphql

import app.adapter.VoaIntegrationTypeAdapter
import app.hermes.VoaIntegrationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaStatusAdapter : Adapter<VoaFields.AccountReport> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "accounts",
    "errors",
    "status",
    "voa_type"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      VoaFields.AccountReport {
    var accounts: List<VoaFields.Account>? = null
    var errors: String? = null
    var status: String? = null
    var voaType: VoaIntegrationType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() has no nullable() on either side, so both the list and each account in it are
        // required, and every element is parsed by BankAccountAdapter as a streamed object.
        0 -> accounts =
            BankAccountAdapter.obj().list().fromJson(reader,
                customScalarAdapters)
        1 -> errors = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // voa_type goes through VoaIntegrationTypeAdapter, and nullable() turns a JSON null into a
        // null voaType without reaching that adapter.
        3 -> voaType =
            VoaIntegrationTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // accounts!! throws a NullPointerException when the key never appeared, while errors, status
    // and voaType simply stay null.
    return VoaFields.AccountReport(accounts!!, errors, status, voaType)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: VoaFields.AccountReport,
  ) {
    writer.name("accounts")
    BankAccountAdapter.obj().list().toJson(writer, customScalarAdapters,
        value.accounts)
    writer.name("errors")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.errors)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("voa_type")
    VoaIntegrationTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.voa_type)
  }
}
