/*
 * Converts the UserLoanApp object of GetVOIELoanAppDetailsQuery to and from JSON, with a mandatory
 * borrower and an optional co-borrower. The structure matches the credit-query version, but
 * different nested adapters handle each person. Each nested object is buffered through obj(true)
 * when read and when written.
 */
package app.graphql.adapter


import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BorrowersFragmentAdapter : Adapter<GetVOIELoanAppDetailsQuery.UserLoanApp> {
  /**
   * selectName maps each key to its position in this list. Reordering the list without updating
   * the branches would send a value to the wrong adapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("borrower", "co_borrower")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetVOIELoanAppDetailsQuery.UserLoanApp {
    var borrower: GetVOIELoanAppDetailsQuery.Borrower? = null
    var coBorrower: GetVOIELoanAppDetailsQuery.CoBorrower? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Without nullable(), a borrower of JSON null is not turned into Kotlin null by this
        // adapter.
        0 -> borrower = TypenameAndOtherDataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> coBorrower =
            TypedValueAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The borrower is required: an object with no borrower key makes !! throw. coBorrower may
    // legitimately remain null.
    return GetVOIELoanAppDetailsQuery.UserLoanApp(
      borrower = borrower!!,
      coBorrower = coBorrower
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVOIELoanAppDetailsQuery.UserLoanApp,
  ) {
    writer.name("borrower")
    TypenameAndOtherDataAdapter.obj(true).toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    // A null co-borrower is written as an explicit JSON null under co_borrower, not omitted.
    TypedValueAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.coBorrower)
  }
}
