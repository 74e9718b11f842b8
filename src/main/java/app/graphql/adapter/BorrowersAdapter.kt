/*
 * Maps a UserLoanApp object holding a required borrower and an optional co_borrower. Each of the
 * two is a nested object read or written by its own adapter. Reading collects whichever keys
 * appear and then insists that borrower was one of them.
 */
package app.graphql.adapter

import app.graphql.GetAusLoanAppBorrowersQuery.Borrower
import app.graphql.GetAusLoanAppBorrowersQuery.CoBorrower
import app.graphql.GetAusLoanAppBorrowersQuery.UserLoanApp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

object BorrowersAdapter : Adapter<UserLoanApp> {
  private val RESPONSE_NAMES = listOf("borrower", "co_borrower")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserLoanApp {
    var borrower: Borrower? = null
    var coBorrower: CoBorrower? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) wraps the inner adapter so the nested object is opened, closed and buffered,
        // which lets that adapter rewind over it.
        0 -> borrower = TypenamedContentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> coBorrower = TypedRecordAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no borrower key was read, borrower!! throws NullPointerException. A missing co_borrower
    // simply stays null.
    return UserLoanApp(borrower = borrower!!, coBorrower = coBorrower)
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserLoanApp,
  ) {
    writer.name("borrower")
    TypenamedContentAdapter.obj(true).toJson(writer, customScalarAdapters, value.borrower)
    writer.name("co_borrower")
    // co_borrower is written even when it is null, as a JSON null produced through nullable().
    TypedRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.coBorrower)
  }
}
