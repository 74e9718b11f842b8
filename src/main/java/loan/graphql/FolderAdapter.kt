/*
 * Maps an OnLoanDocFolder to and from the fields of a JSON object through Apollo's Adapter
 * interface. fromJson collects each field named in FIELD_NAMES into a local, in whatever order the
 * fields arrive, and builds the folder after the last one. toJson writes all seven fields back in
 * list order. JSON names and Kotlin property names differ for four fields, so the mapping rests on
 * the index shared by FIELD_NAMES and the when branches.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FolderAdapter : Adapter<OnLoanDocFolder> {
  /**
   * Index order must match the when branches in fromJson. For instance, "status_message" at index
   * 3 fills statusMessage.
   */
  private val FIELD_NAMES = listOf(
    "folderGuid",
    "folderName",
    "folderStatus",
    "status_message",
    "owning_loan_guid",
    "owning_user_loan_app_guid",
    "owning_app_user_guid"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnLoanDocFolder {
    var folderGuid: String? = null
    var folderName: String? = null
    var folderStatus: String? = null
    var statusMessage: String? = null
    var owningLoanGuid: String? = null
    var owningUserLoanAppGuid: String? = null
    var owningAppUserGuid: String? = null

    // Each pass handles one field, and a result outside 0..6 ends the loop.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> folderGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> folderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> folderStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> owningLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> owningUserLoanAppGuid =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> owningAppUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // folderGuid is the only required field, and its !! throws NullPointerException if it never
    // appeared. The other six default to null.
    return OnLoanDocFolder(
      folderGuid = folderGuid!!,
      folderName = folderName,
      folderStatus = folderStatus,
      statusMessage = statusMessage,
      owningLoanGuid = owningLoanGuid,
      owningUserLoanAppGuid = owningUserLoanAppGuid,
      owningAppUserGuid = owningAppUserGuid
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnLoanDocFolder
  ) {
    // Every name is written even when its value is null, so the output always has seven entries.
    writer.name("folderGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.folderGuid)
    writer.name("folderName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderName)
    writer.name("folderStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderStatus)
    writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
    writer.name("owning_loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningLoanGuid)
    writer.name("owning_user_loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningUserLoanAppGuid)
    writer.name("owning_app_user_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningAppUserGuid)
  }
}
