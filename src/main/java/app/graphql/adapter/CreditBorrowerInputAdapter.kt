/*
 * Serializes the input variables of RequestCreditAuthMutation into JSON name/value pairs for a
 * GraphQL request, and refuses to read them back. The two optional identifiers are written only
 * when they are present. The borrower type list and the description are always written, in this
 * fixed order, into an object the caller has already opened.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import app.graphql.RequestCreditAuthMutation
import app.adapter.CreditBorrowerTypeAdapter

object CreditBorrowerInputAdapter : Adapter<RequestCreditAuthMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestCreditAuthMutation {
      // Reading is not supported: every call throws, because these values only go out in requests.
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestCreditAuthMutation) {
      // Optional.Absent leaves the key out entirely, while Present(null) writes the key with a
      // JSON null; loanAppGuid below follows the same rule.
      if (value.loanGuid is Optional.Present) {
        writer.name("loanGuid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
      }
      if (value.loanAppGuid is Optional.Present) {
        writer.name("loanAppGuid")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
      }
      // The key is singular but the value is a list, with each element written by
      // CreditBorrowerTypeAdapter. An empty list writes [].
      writer.name("creditBorrowerType")
      CreditBorrowerTypeAdapter.list().toJson(writer, customScalarAdapters, value.creditBorrowerTypes)
      // description is a plain non-optional String written with StringAdapter, so it has no
      // presence check.
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
