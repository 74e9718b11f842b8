/*
 * Reads and writes the ContextPickerContext of BorrowerContextCheckQuery, which has six nullable
 * fields: five strings and one Boolean. fromJson matches keys by their index in FIELD_NAMES,
 * stores them in local variables and builds the object once the loop ends. toJson writes the same
 * six keys back in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery.ContextPickerContext
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * <p> Parses from the JsonReader a ContextPickerContext. </p>
 *
 */
object SideMenuAdapter : Adapter<ContextPickerContext> {
  /**
   * Each name's position is the index that selectName returns, so this list and the when branches
   * in fromJson must stay in the same order.
   */
  private val FIELD_NAMES = listOf("sideMenuTitle", "sideMenuSubtitle", "appUserGuid", "loanGuid", "loanAppGuid", "showSwitchLoan")

  /**
   * Every field is nullable, so a missing key or a JSON null gives null, and nothing here throws
   * for an absent key. Keys may arrive in any order: for example,
   * {"loanGuid":"L","sideMenuTitle":"T"} fills indexes 3 and 0 and leaves the rest null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextPickerContext {
    var sideMenuTitle: String? = null
    var sideMenuSubtitle: String? = null
    var appUserGuid: String? = null
    var loanGuid: String? = null
    var loanAppGuid: String? = null
    var showSwitchLoan: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> sideMenuTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sideMenuSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> appUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> showSwitchLoan = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ContextPickerContext(sideMenuTitle, sideMenuSubtitle, appUserGuid, loanGuid, loanAppGuid, showSwitchLoan)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ContextPickerContext
  ) {
    // All six keys are written even when their values are null, in which case they appear as JSON
    // null.
    writer.name("sideMenuTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuTitle)
    writer.name("sideMenuSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuSubtitle)
    writer.name("appUserGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
    writer.name("loanGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("showSwitchLoan")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showSwitchLoan)
  }
}
