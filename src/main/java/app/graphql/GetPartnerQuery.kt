/*
 * Defines the getPartner query, which fetches one partner by id. serializeVariables passes the
 * instance to IdInputAdapter to write $id, and PartnerAdapter, wrapped by obj(), reads the
 * response into Data. The document spreads PartnerFragment and carries that fragment's definition,
 * so the partner fields fetched are exactly those listed in it. Those fields end up in
 * Partner.partnerFragment as a loan.graphql.PartnerFragment.
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.PartnerAdapter
import loan.graphql.PartnerFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id fills the ID! variable, so it must be supplied; whether it names an existing partner is
 * decided by the server.
 */
data class GetPartnerQuery(
    val id: String,
) : Query<GetPartnerQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = "getPartner"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = PartnerAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * partner is nullable, so a response whose partner field is null still parses, and callers
     * must check it.
     */
    data class Data(
        val partner: Partner?,
    ) : Query.Data

    /**
     * typename holds the __typename that the query selects beside the fragment spread, and
     * partnerFragment holds the fragment's own fields.
     */
    data class Partner(
      val typename: String,
      val partnerFragment: loan.graphql.PartnerFragment,
    )

    companion object Document {
        /**
         * Same rule as every OPERATION_ID: it is expected to correspond to the document below and
         * must change along with it.
         */
        const val OPERATION_ID: String = "a1c2c0ae9dfa3585ecc56a890e22aecdb3fe106fae42e90cc2a29415d5c12886"
        val OPERATION_DOCUMENT: String
            get() = "query getPartner(\$id: ID!) { partner(id: \$id) { __typename ...PartnerFragment } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
    }
}
