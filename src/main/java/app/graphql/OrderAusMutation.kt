/*
 * Describes a GraphQL mutation that orders an AUS run for a loan application or a loan from a
 * chosen provider, and models its reply. The mutation object carries the three variables and
 * writes them through LoanProviderInputAdapter2. Response parsing goes to OrderAusDataAdapter,
 * whose output is the nested Data, OrderAus and FindingRecord types. Those types mirror the
 * selection in document(): orderAus holds an optional finding record and an optional error list,
 * and the record keeps its __typename beside the AusFinding fragment data.
 */
package app.graphql

import app.graphql.adapter.LoanProviderInputAdapter2
import app.graphql.adapter.OrderAusDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.AusFinding
import app.hermes.AusProvider

/**
 * loanAppGuid and loanGuid map to the nullable ID variables, so each can be absent, explicitly
 * null or a value. provider maps to the required ProviderEnum! variable and cannot be left out.
 */
class OrderAusMutation(
        val loanAppGuid: Optional<String?>,
        val loanGuid: Optional<String?>,
        val provider: AusProvider
) : Mutation<OrderAusMutation.Data> {
    companion object {
        fun document(): String = "mutation orderAus(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { orderAus(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { findingRecord { __typename ...AusFinding } errors } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole mutation is passed, so the adapter reads the variables straight from the three
        // properties above.
        LoanProviderInputAdapter2.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = OrderAusDataAdapter.obj()

    override fun document() = OrderAusMutation.document()

    /**
     * equals and hashCode use the same three properties, so two mutations built from equal
     * variables compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderAusMutation) return false

        if (loanAppGuid != other.loanAppGuid) return false
        if (loanGuid != other.loanGuid) return false
        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0

        result = 31 * result + loanAppGuid.hashCode()
        result = 31 * result + loanGuid.hashCode()
        result = 31 * result + provider.hashCode()

        return result
    }

    override fun id(): String = "da43c7edc16a32efe371ef238038000ee6dd2b810a07a296894caf3fa3226dd6"

    override fun name(): String = "orderAus"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun toString(): String = "OrderAusMutation(loanAppGuid=$loanAppGuid, loanGuid=$loanGuid, provider=$provider)"

    /**
     * Data holds the root orderAus field, which the nullable type allows to be missing from the
     * reply.
     */
    data class Data(val orderAus: OrderAus?) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (orderAus != other.orderAus) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            // Starting from 0, 31 * 0 + h leaves just h, so Data hashes exactly as its orderAus
            // does, or as 0 when that is null.
            result = 31 * result + (orderAus?.hashCode() ?: 0)

            return result
        }
    }

    data class OrderAus(
            val findingRecord: FindingRecord?,
            val errors: List<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OrderAus) return false

            if (findingRecord != other.findingRecord) return false
            if (errors != other.errors) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            // Null parts count as 0, so with no record and no errors the hash is 31 * (31 * 0 + 0)
            // + 0 = 0.
            result = 31 * result + (findingRecord?.hashCode() ?: 0)
            result = 31 * result + (errors?.hashCode() ?: 0)

            return result
        }
    }

    /**
     * typename keeps the concrete GraphQL type reported by __typename, and ausFinding holds the
     * fields selected by the AusFinding fragment.
     */
    data class FindingRecord(
      val typename: String,
      val ausFinding: AusFinding,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FindingRecord) return false

            if (typename != other.typename) return false
            if (ausFinding != other.ausFinding) return false

            return true
        }

        override fun hashCode(): Int {
            var result = 0

            result = 31 * result + typename.hashCode()
            result = 31 * result + ausFinding.hashCode()

            return result
        }
    }
}
