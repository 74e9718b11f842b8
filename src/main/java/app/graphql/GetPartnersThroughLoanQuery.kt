/*
 * Describes one GraphQL query that fetches the partners of a loan, chosen by guid, with their
 * contact details and company name. Apollo writes the guid through serializeVariables, sends
 * document() or id(), and decodes the reply through adapter() into PartnersQueryData. The Loan,
 * Partner, User and Company classes follow the nesting of queryText.
 */
package app.graphql

import app.graphql.adapter.LoanAdapter8
import app.graphql.adapter.GuidInputAdapter7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// Type-Safe GraphQL API for getPartnersThroughLoanQuery
data class GetPartnersThroughLoanQuery(val guid: String) :
    Query<GetPartnersThroughLoanQuery.PartnersQueryData> {
    override fun adapter(): Adapter<PartnersQueryData> = LoanAdapter8.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        GuidInputAdapter7.toJson(writer, customScalarAdapters, this)

    override fun document(): String = queryText

    override fun id(): String = "c7e8f4bf713da75f506eea08cb2135db1400c4fa7a08445e48801a457bec319b"

    override fun name(): String = "getPartnersThroughLoan"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    companion object PartnersCompanion {
        // Only partners reached through the loan are selected, because the query passes
        // through_loan: true as a fixed argument rather than as a variable.
        val queryText: String
            get() = "query getPartnersThroughLoan(\$guid: ID!) { loan(guid: \$guid) { partners(through_loan: true) { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }"
    }

    /**
     * loan is null when the response holds no loan for the guid, and partners inside it may also
     * be null, so callers check both before reading.
     */
    data class PartnersQueryData(
        val loan: Loan?
    ) : Query.Data {
        override fun toString(): String = "Data(loan=$loan)"
    }


    data class Loan(
        val partners: List<Partner>?
    )

    data class Partner(
      val id: String,
      val guid: String,
      val fullName: String?,
      val profileImgUrl: String?,
      val phone: String?,
      val unformattedPhone: String?,
      val unformattedOfficePhone: String?,
      val email: String?,
      val user: User?,
    )

    data class User(
        val company: Company?
    )

    data class Company(
        val name: String
    )

    /**
     * Equality and hashing use only guid, so two queries for the same loan count as equal, for
     * example as map keys or cache entries.
     */
    override fun hashCode(): Int = guid.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPartnersThroughLoanQuery) return false
        if (guid != other.guid) return false
        return true
    }

    override fun toString(): String {
        return "GetPartnersThroughLoanQuery(guid=$guid)"
    }
}
