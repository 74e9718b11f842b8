/*
 * Converts the UserLoanApp object of GetCreditLoanAppBorrowersQuery to and from JSON. The object
 * holds a required borrower and an optional co-borrower. Both nested objects go through buffered
 * obj(true) wrappers, so their own adapters can replay the object. The same wrappers are used in
 * fromJson and toJson, which keeps the two directions symmetric.
 */
package app.graphql.adapter


import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BorrowersDataAdapter2 : Adapter<GetCreditLoanAppBorrowersQuery.UserLoanApp> {
  /**
   * Positions 0 and 1 here are the indices the when branches below rely on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditLoanAppBorrowersQuery.UserLoanApp {
    var borrower: GetCreditLoanAppBorrowersQuery.Borrower? = null
    var coBorrower: GetCreditLoanAppBorrowersQuery.CoBorrower? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The borrower has no nullable() wrapper, so a JSON null at this key is handed straight to
        // TypenameAndAppDataAdapter instead of producing null.
        0 -> borrower = TypenameAndAppDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> coBorrower =
            TypenameEntityFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response has no borrower key, the borrower is still null here and !! throws a
    // NullPointerException. A missing co_borrower simply stays null.
    return GetCreditLoanAppBorrowersQuery.UserLoanApp(
      borrower = borrower!!,
      coBorrower = coBorrower
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCreditLoanAppBorrowersQuery.UserLoanApp,
  ) {
    writer.name("borrower")
    TypenameAndAppDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.borrower)
    // The co_borrower key is always written, with JSON null when value.coBorrower is null, so the
    // key appears in the output even when the data is absent.
    writer.name("co_borrower")
    TypenameEntityFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.coBorrower)
  }
}
