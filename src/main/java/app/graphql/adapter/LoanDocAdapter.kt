/*
 * Reads and writes the data root of LoanDocUrlQuery, whose single loan_doc field is a nullable
 * nested object delegated to ImageUrlAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.LoanDocUrlQuery

object LoanDocAdapter : Adapter<LoanDocUrlQuery.Data> {
    private val fieldNames = listOf("loan_doc")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUrlQuery.Data {
      var loan_doc: LoanDocUrlQuery.LoanDoc? = null
      // The loop assigns loan_doc each time the next key is at index 0 and stops at any other
      // result, so a missing or null loan_doc gives loanDoc = null.
      while(reader.selectName(fieldNames) == 0) {
        loan_doc = ImageUrlAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
      }
      return LoanDocUrlQuery.Data(
        loanDoc = loan_doc
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery.Data) {
      writer.name("loan_doc")
      // obj() handles the nested object around ImageUrlAdapter, and nullable() writes a JSON null
      // when loanDoc is null.
      ImageUrlAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanDoc)
    }
  }
