/*
 * Describes a GraphQL query that fetches the definition of a pricing form for an organisation and
 * a loan or loan application. LoanGuidsAdapter writes the three Optional guids as variables, and
 * PricingDataAdapter reads the reply into Data, Pricing and Form.
 */
package app.graphql

import app.graphql.adapter.LoanGuidsAdapter
import app.graphql.adapter.PricingDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetPricingFormQuery(
    val orgGuid: Optional<String?> = Optional.Absent,
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent,
) : Query<GetPricingFormQuery.Data> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        LoanGuidsAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = PricingDataAdapter.obj()

    override fun name(): String = "getPricingForm"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = Companion.document()

    override fun id() = "bf00a47f00e082726db5680cfaac690628853b777c400548b233f45cbb520754"

    /**
     * The definition is typed Any, so its shape is whatever the adapter yields for that field, and
     * callers must cast or inspect it.
     */
    data class Form(
        val definition: Any,
    )

    data class Pricing(
        val form: Form,
    )

    data class Data(
        val pricing: Pricing?,
    ) : Query.Data

    companion object {
        /**
         * The orgGuid variable goes to pricing, while loanGuid and loanAppGuid go to the nested
         * form field. All three are declared as nullable ID.
         */
        fun document() =
            "query getPricingForm(\$orgGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) { pricing(orgGuid: \$orgGuid) { form(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { definition } } }"
    }
}
