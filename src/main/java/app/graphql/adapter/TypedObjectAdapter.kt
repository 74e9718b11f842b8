/*
 * Decodes LoanDetails from LoanDetailsLoanDocFolderQuery as a __typename string plus a fragment
 * that TypenameAdapter4 reads from the same JSON object. Encoding writes the typename and then the
 * fragment's own fields into one flat object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.LoanDetailsLoanDocFolderQuery

object TypedObjectAdapter : Adapter<LoanDetailsLoanDocFolderQuery.LoanDetails> {
    private val fieldNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery.LoanDetails {
      var typename: String? = null
      // This first pass reads only __typename; a repeated key keeps the last value read.
      while(reader.selectName(fieldNames) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      val loanDetailsFragment = loan.graphql.TypenameAdapter4.fromJson(reader, customScalarAdapters)
      // typename!! throws if the object carried no __typename.
      return LoanDetailsLoanDocFolderQuery.LoanDetails(typename!!, loanDetailsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery.LoanDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment writes its fields straight into the current object, with no nested key of its
      // own.
      loan.graphql.TypenameAdapter4.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
  }
