/*
 * Describes a GraphQL query that fetches the dynamic letter artifacts of one loan, identified by
 * loanGuid. Apollo calls serializeVariables to write loanGuid as the query variable, sends the
 * text from document(), and parses the reply into Data through the adapter returned by adapter().
 */
package app.graphql

import app.graphql.adapter.DynamicLetterArtifactsAdapter
import app.graphql.adapter.LoanGuidInputAdapter2
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DynamicLettersForLoanQuery(val loanGuid: String) : Query<DynamicLettersForLoanQuery.Data> {
    /**
     * Fixed string that is the same for every instance, whatever loanGuid holds; only the
     * variables differ between requests.
     */
    override fun id(): String = "7631a8f5b7f9d60f9c22d9caff81309c2be2e970a3a43ee2e348cd91f0378688"

    override fun document(): String = operationDocument

    override fun name(): String = operationName

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanGuidInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = DynamicLetterArtifactsAdapter.obj()

    companion object {
        val operationDocument: String
            get() = "query dynamicLettersForLoan(\$loanGuid: ID!) { dynamicLetterArtifacts(loanGuid: \$loanGuid) { guid createdAt updatedAt letterName letterAmount imageUrl borrowerFullName dynamicLetter { guid } } }"

        const val operationName: String = "dynamicLettersForLoan"
    }

    /**
     * The list itself is nullable, so callers must handle a null result separately from an empty
     * list.
     */
    data class Data(
        val dynamicLetterArtifacts: List<DynamicLetterArtifact>?
    ) : Query.Data

    /**
     * Only guid is non-null; every other field may arrive as null, and dynamicLetter carries just
     * the guid of the linked letter.
     */
    data class DynamicLetterArtifact(
        val guid: String,
        val createdAt: Date?,
        val updatedAt: Date?,
        val letterName: String?,
        val letterAmount: String?,
        val imageUrl: String?,
        val borrowerFullName: String?,
        val dynamicLetter: DynamicLetter?
    )

    data class DynamicLetter(
        val guid: String
    )
}
