/*
 * Serializes the variables of LoanDocFoldersForAppUserQuery, whose only member is the optional
 * appUserGuid.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForAppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanDocFoldersForAppUserQuery; an absent appUserGuid is left out.
 */
object LoanDocFoldersForAppUserAdapter : Adapter<LoanDocFoldersForAppUserQuery> {
  /**
   * Reading this type from a response is not supported and throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForAppUserQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForAppUserQuery) {
    // When appUserGuid is Absent, this method writes nothing at all. Present(null) writes
    // appUserGuid: null, and Present with a value writes that string.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
  }
}
