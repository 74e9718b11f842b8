/*
 * Describes the pullCredit mutation, which sends a loan id, a loan-application id, a list of
 * borrower information types and a credit type, and reads back only a success flag. The four
 * constructor properties match the four variables in the document. serializeVariables hands the
 * whole operation to CreditInputAdapter to write them, and PullCreditSchema, wrapped by obj(),
 * reads the response into PullCreditData and PullCreditPayload.
 */
package app.graphql

import app.graphql.adapter.CreditInputAdapter
import app.graphql.adapter.PullCreditSchema
import app.hermes.BorrowerInformationType
import app.hermes.CreditType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid and loanAppGuid are Optional because $loanGuid and $loanAppGuid are nullable IDs;
 * Apollo's Optional separates a variable left out from one sent as null. The list and creditType
 * are required, matching the non-null types in the document.
 */
data class PullCreditMutation(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val creditBorrowerInformationType: List<BorrowerInformationType>,
    val creditType: CreditType
) : Mutation<PullCreditMutation.PullCreditData> {
    companion object {
        /**
         * Variable names differ from argument names: $creditBorrowerInformationType goes to
         * borrowersInformation and $creditType goes to creditCheckType, typed as CreditTypeEnum.
         */
        val document =
            "mutation pullCredit(\$loanGuid: ID, \$loanAppGuid: ID, \$creditBorrowerInformationType: [BorrowerInformationType!]!, \$creditType: CreditTypeEnum!) { pullCredit(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, borrowersInformation: \$creditBorrowerInformationType, creditCheckType: \$creditType) { success } }"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        CreditInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<PullCreditData> = PullCreditSchema.obj()

    override fun document(): String = document

    // Custom hashcode and equals
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PullCreditMutation) {
            return false
        }
        if (loanGuid != other.loanGuid) {
            return false
        }
        if (loanAppGuid != other.loanAppGuid) {
            return false
        }
        // List equality is ordered, so the same borrower types in another order make a different
        // operation.
        if (creditBorrowerInformationType != other.creditBorrowerInformationType) {
            return false
        }
        if (creditType != other.creditType) {
            return false
        }
        return true
    }

    /**
     * Folds the four hashes left to right with multiplier 31, so swapping two equal-typed values
     * changes the result.
     */
    override fun hashCode() =
        ((loanGuid.hashCode() * 31 + loanAppGuid.hashCode()) * 31 + creditBorrowerInformationType.hashCode()) * 31 + creditType.hashCode()

    class PullCreditData(
        val pullCredit: PullCreditMutation.PullCreditPayload?
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PullCreditData) {
                return false
            }
            if (pullCredit != other.pullCredit) {
                return false
            }
            return true
        }

        override fun hashCode(): Int = pullCredit?.hashCode() ?: 0

        override fun toString(): String = "Data(pullCredit=$pullCredit)"
    }

    /**
     * success is non-null, so PullCreditData.pullCredit being null is the only way the response
     * can lack a flag.
     */
    class PullCreditPayload(
        val success: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PullCreditPayload) {
                return false
            }
            if (success != other.success) {
                return false
            }
            return true
        }

        /**
         * true hashes to 1 and false to 0.
         */
        override fun hashCode(): Int = if (success) 1 else 0

        override fun toString(): String = "PullCredit(success=$success)"
    }

    /**
     * Fixed identifier string returned as it stands; it is not worked out from document at run
     * time.
     */
    override fun id(): String = "9e22435d1bb7eaece22bad8a45e4f15eabf90c5a0d7297ef0cd12f1cedbd559e"

    override fun name(): String = "pullCredit"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

    override fun toString() = "PullCreditMutation(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid, creditBorrowerInformationType=$creditBorrowerInformationType, creditType=$creditType)"
}
