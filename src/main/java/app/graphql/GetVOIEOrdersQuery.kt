/*
 * Describes the getVOIEOrders GraphQL query. It carries a loan id, a loan application id and a
 * required borrower type, and hands them to LoanBorrowerInputAdapter2 to be written as variables.
 * VoieOrdersDataAdapter parses the returned list of orders into Data and VoieOrder, and each order
 * keeps its __typename beside the parsed VOIEOrderFragment.
 */
package app.graphql

import app.graphql.adapter.LoanBorrowerInputAdapter2
import app.graphql.adapter.VoieOrdersDataAdapter
import app.hermes.BorrowerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.VOIEOrderFragment

/**
 * Unlike the two ids, borrowerType is neither Optional nor defaulted, which matches the non-null
 * BorrowerTypeEnum! variable in the document; callers must pass all three arguments.
 */
data class GetVOIEOrdersQuery(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val borrowerType: BorrowerType
) : Query<GetVOIEOrdersQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * This query's values are passed whole to LoanBorrowerInputAdapter2, so that adapter decides
     * which variables appear in the request.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ): Unit = LoanBorrowerInputAdapter2.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = VoieOrdersDataAdapter.obj()

    override fun document(): String = document

    companion object {
        /**
         * The GraphQL operation's name
         */
        const val OPERATION_NAME: String = "getVOIEOrders"

        /**
         * The GraphQL operation's identifier. Apollo uses this id to map the operation with your persisted operations.
         */
        const val OPERATION_ID: String = "3097dbf006d64fff9d631e5eca587baebb5c05f9f38a30ace171e6b5ddbaaf96"

        /**
         * loanAppGuid is sent as the userLoanAppGuid argument; all three fragments are included
         * because VOIEOrderFragment spreads VOIEReportFragment, which in turn spreads
         * VOIEEmployerFragment.
         */
        val document: String
            get() =
                "query getVOIEOrders(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) { voieOrders(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) { __typename ...VOIEOrderFragment } }  fragment VOIEEmployerFragment on VOIEEmployerType { confidence employerName grossMonthlyIncome }  fragment VOIEReportFragment on VOIEReportType { reportId employers { __typename ...VOIEEmployerFragment } }  fragment VOIEOrderFragment on VOIEOrderType { guid loanDocGuid isRefreshing orderType report { __typename ...VOIEReportFragment } reportApproved reportReady reportReadyAt reportRefreshedAt updatedAt }"
    }

    /**
     * Data from the response after executing this GraphQL operation
     */
    data class Data(
        val voieOrders: List<VoieOrder>
    ) : Query.Data

    /**
     * Represents one element of Data.voieOrders: typename holds the GraphQL type name reported by
     * the server, and the fragment holds the order fields.
     */
    data class VoieOrder(
        val typename: String,
        val vOIEOrderFragment: VOIEOrderFragment
    )
}
