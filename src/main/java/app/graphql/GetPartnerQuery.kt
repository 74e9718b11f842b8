package app.graphql

import app.graphql.adapter.IdInputAdapter
import app.graphql.adapter.PartnerAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import loan.graphql.PartnerFragment
import m6.g_2

data class GetPartnerQuery(
    val id: String,
) : i0_2<GetPartnerQuery.Data> {
    /**
     * Returns the operation identifier, not the partner id. The id property holds the partner
     * being requested.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = "getPartner"

    override fun c(): String = OPERATION_DOCUMENT

    override fun b(): b_2<Data> = d_2.d(PartnerAdapter, false, 1, null)

    override fun a(
        writer: g_2,
        customScalarAdapters: p_2,
    ) {
        IdInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Nullable, so callers must handle a response that carries no partner.
     */
    data class Data(
        val partner: Partner?,
    ) : e0_2.a_2

    data class Partner(
        val __typename: String,
        val partnerFragment: PartnerFragment,
    )

    companion object Document {
        const val OPERATION_ID: String = "a1c2c0ae9dfa3585ecc56a890e22aecdb3fe106fae42e90cc2a29415d5c12886"
        /**
         * Every field PartnerFragment selects must exist on Partner. Object fields such as
         * servicer_activation_code and servicer_profile need their own subfield selections.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getPartner(\$id: ID!) { partner(id: \$id) { __typename ...PartnerFragment } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
    }
}
