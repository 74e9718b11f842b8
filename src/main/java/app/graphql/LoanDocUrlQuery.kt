/*
 * Defines loanDocUrl, a query that looks up one loan document by guid and asks only for its
 * image_url. GuidInputAdapter4 writes the guid as $guid, and LoanDocAdapter, wrapped by obj(),
 * reads the reply into Data.
 */
package app.graphql

import app.graphql.adapter.GuidInputAdapter4
import app.graphql.adapter.LoanDocAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * guid fills the ID! variable and reaches loan_doc as its guid argument.
 */
data class LoanDocUrlQuery(
    val guid: String,
) : Query<LoanDocUrlQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "loanDocUrl"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = LoanDocAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        GuidInputAdapter4.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Getting a usable URL takes two checks: loanDoc can be null, and imageUrl inside it can be
     * null too.
     */
    data class Data(
      val loanDoc: LoanDoc?,
    ) : Query.Data

    data class LoanDoc(
      val imageUrl: String?,
    )

    companion object Document {
        const val OPERATION_ID: String = "3f79e63d2f2b708155e28b3b4f4331d3a72824059da32792b828fff587dd3eaa"
        val OPERATION_DOCUMENT: String
            get() = "query loanDocUrl(\$guid: ID!) { loan_doc(guid: \$guid) { image_url } }"
    }
}
