/*
 * Maps the LoanDetailsContext JSON object to LoanDetailsContextFragment.LoanDetailsContext and
 * back. fromJson collects four optional guid strings and the required canUploadDocs flag in any
 * order the fields arrive. toJson writes all five in RESPONSE_NAMES order, nulls included.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LoanAppAdapter : Adapter<LoanDetailsContextFragment.LoanDetailsContext> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContextFragment.LoanDetailsContext {
    var _appUserGuid: String? = null
    var _loanGuid: String? = null
    var _loanAppGuid: String? = null
    var _loanDocFolderGuid: String? = null
    var _canUploadDocs: Boolean? = null
    while (true) {
      // The index from selectName is the position in RESPONSE_NAMES, so reordering that list
      // without renumbering these branches would store values in the wrong variables.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _appUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _loanDocFolderGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // BooleanAdapter is not nullable, so a JSON null for canUploadDocs is rejected, unlike the
        // guid fields.
        4 -> _canUploadDocs = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If canUploadDocs never appeared, _canUploadDocs!! throws NullPointerException, while a
    // missing guid just becomes null. Example: {"loanGuid":"L1","canUploadDocs":true} yields
    // loanGuid L1, canUploadDocs true and the other three guids null.
    return LoanDetailsContextFragment.LoanDetailsContext(
      appUserGuid = _appUserGuid,
      loanGuid = _loanGuid,
      loanAppGuid = _loanAppGuid,
      loanDocFolderGuid = _loanDocFolderGuid,
      canUploadDocs = _canUploadDocs!!
    )
  }

  /**
   * NullableStringAdapter writes an explicit JSON null for a null guid, so the output contains all
   * five names.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDetailsContextFragment.LoanDetailsContext) {
    writer.name("appUserGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("loanDocFolderGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
    writer.name("canUploadDocs")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canUploadDocs)
  }

  private val RESPONSE_NAMES: List<String> = listOf("appUserGuid", "loanGuid", "loanAppGuid", "loanDocFolderGuid", "canUploadDocs")
}
