/*
 * Writes the variables of LoanDetailsLoanDocFolderQuery as JSON and refuses to read them. Each of
 * the four GUID variables is an Optional checked on its own, so the written object holds between
 * zero and four keys.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object LoanGuidsInputAdapter3: Adapter<LoanDetailsLoanDocFolderQuery> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery {
      // error throws IllegalStateException, so any attempt to parse these variables fails at once.
      error("Input type used in output position")
   }

   // Only values that are explicitly present are written
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery) {
      // Example: with loanDocFolderGuid = Present("a"), loanGuid = Present(null) and the rest
      // Absent, the output holds loanDocFolderGuid "a" and loanGuid null, and no other keys.
      if (value.loanDocFolderGuid is Optional.Present) {
         writer.name("loanDocFolderGuid")
         // present() unwraps the Optional.Present checked above, and NullableStringAdapter lets
         // the wrapped value be null.
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
      }
      if (value.appUserGuid is Optional.Present) {
         writer.name("appUserGuid")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
      }
      if (value.loanAppGuid is Optional.Present) {
         writer.name("loanAppGuid")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
      }
      if (value.loanGuid is Optional.Present) {
         writer.name("loanGuid")
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
      }
   }
}
