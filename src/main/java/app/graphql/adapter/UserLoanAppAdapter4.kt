/*
 * Reads and writes the Data root of GetLoanAppDataQuery, whose only field, user_loan_app, is a
 * nullable nested UserLoanApp handled by LoanAppDatesAdapter.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery.Data
import app.graphql.GetLoanAppDataQuery.UserLoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * <p> Parses from the JsonReader a Data. </p>
 *
 */
object UserLoanAppAdapter4 : Adapter<Data> {
  private val FIELD_NAMES = listOf("user_loan_app")

  /**
   * No key is required: if user_loan_app is absent or JSON null, Data gets null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var userLoanApp: UserLoanApp? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj() adds the beginObject and endObject calls around the nested object, and nullable()
        // passes a JSON null through as null instead of reading an object.
        0 -> userLoanApp = LoanAppDatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(userLoanApp)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data
  ) {
    writer.name("user_loan_app")
    LoanAppDatesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }
}
