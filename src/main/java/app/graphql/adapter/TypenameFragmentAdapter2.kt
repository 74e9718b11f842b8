/*
 * Maps an app user loan app entry, which pairs its __typename with a fragment, between JSON and
 * the model. fromJson first reads __typename, then rewinds so that FileDetailsAdapter can parse
 * the whole object again as the fragment. toJson writes __typename and lets FileDetailsAdapter add
 * the fragment's fields to the same object. Because of the rewind, the reader passed in must be
 * one that can go back to the start of the object.
 */
package app.graphql.adapter

import app.graphql.AppUserLoansAndAppsQuery
import loan.graphql.FileDetailsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameFragmentAdapter2 : Adapter<AppUserLoansAndAppsQuery.AppUserLoanApp> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUserLoansAndAppsQuery.AppUserLoanApp {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val fragmentLoanAppFragment = FileDetailsAdapter.fromJson(reader, customScalarAdapters)
    // __typename is required, so a response without it throws at the !! even though the fragment
    // has already been read.
    return AppUserLoansAndAppsQuery.AppUserLoanApp(
      typename = _typename!!,
      loanAppFragment = fragmentLoanAppFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AppUserLoansAndAppsQuery.AppUserLoanApp,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written before the fragment, so its fields go straight into the current object
    // next to __typename rather than under a nested key.
    FileDetailsAdapter.toJson(writer, customScalarAdapters, value.loanAppFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
