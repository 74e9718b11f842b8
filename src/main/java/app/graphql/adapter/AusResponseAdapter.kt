package app.graphql.adapter

import api.Adapter
import api.Adapters.list
import api.Adapters.nullable
import api.Adapters.obj
import api.CustomScalarAdapters
import app.graphql.AusFetchNewFindingsForLoanMutation
import json.JsonReader
import json.JsonWriter

object AusResponseAdapter : Adapter<AusFetchNewFindingsForLoanMutation.FetchNewFindings> {
  private val RESPONSE_NAMES: List<String> = listOf("aus_findings", "errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.FetchNewFindings {
    var ausFindings: AusFetchNewFindingsForLoanMutation.AusFindings? = null
    var errors: List<AusFetchNewFindingsForLoanMutation.ErrorMessage?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // TypenamedValueAdapter reads aus_findings, with obj given true as its second argument; a
        // JSON null gives null.
        0 -> ausFindings = nullable(obj(TypenamedValueAdapter, true)).fromJson(reader, customScalarAdapters)
        // The errors list itself may be null, but unlike it, its entries are not wrapped in
        // nullable().
        1 -> errors = nullable(list(obj(ErrorMessageAdapter))).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Findings and errors are independent: either, both or neither may be null, and nothing here
    // checks one against the other.
    return AusFetchNewFindingsForLoanMutation.FetchNewFindings(
      ausFindings = ausFindings,
      errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.FetchNewFindings) {
    writer.o1("aus_findings")
    nullable(obj(TypenamedValueAdapter, true)).toJson(writer, customScalarAdapters, value.ausFindings)
    writer.o1("errors")
    nullable(list(obj(ErrorMessageAdapter))).toJson(writer, customScalarAdapters, value.errors)
  }
}
