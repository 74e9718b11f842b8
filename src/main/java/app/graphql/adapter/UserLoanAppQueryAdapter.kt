/*
 * Parses the data object of LoanDocFoldersForLoanAppQuery, whose only field, user_loan_app, is an
 * optional object passed to LoanDocFoldersAdapter, and serialises it back. There are no required
 * fields, so fromJson returns a value even for an empty object, with userLoanApp null.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserLoanAppQueryAdapter : Adapter<LoanDocFoldersForLoanAppQuery.LoanDocFoldersForLoanAppData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "user_loan_app"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.LoanDocFoldersForLoanAppData {
    var userLoanApp: LoanDocFoldersForLoanAppQuery.LoanDocFoldersUserLoanApp? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() supplies the object handling around LoanDocFoldersAdapter, and nullable() turns a
        // JSON null for user_loan_app into a Kotlin null instead of handing it to the inner
        // adapter.
        0 -> userLoanApp = LoanDocFoldersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LoanDocFoldersForLoanAppQuery.LoanDocFoldersForLoanAppData(
      userLoanApp = userLoanApp
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.LoanDocFoldersForLoanAppData) {
    writer.name("user_loan_app")
    LoanDocFoldersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApp)
  }
}
