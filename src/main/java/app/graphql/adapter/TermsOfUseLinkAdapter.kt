/*
 * Maps the company part of AdditionalInfoQuery, which holds only an optional terms_of_use_link
 * string, to and from JSON.
 */
package app.graphql.adapter

import app.graphql.AdditionalInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TermsOfUseLinkAdapter : Adapter<AdditionalInfoQuery.Company> {
  private val FIELD_NAMES = listOf("terms_of_use_link")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AdditionalInfoQuery.Company {
    var termsOfUseLink: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // NullableStringAdapter accepts a JSON null. A missing key gives the same null, and the
        // result is built with no check.
        0 -> termsOfUseLink =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return AdditionalInfoQuery.Company(
        termsOfUseLink = termsOfUseLink,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AdditionalInfoQuery.Company
  ) {
    writer.name("terms_of_use_link")
    // A null link is written as JSON null rather than omitted, so the key is always present in the
    // output.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.termsOfUseLink)
  }

  const val SIZE_HINT = 8
}
