/*
 * Describes a GraphQL mutation that updates a partner's profile and header images. It returns the
 * updated partner's PartnerFragment fields along with an error string. PartnerProfileInputAdapter
 * writes the three variables, and UpdatePartnerPhotosDataAdapter parses the reply into Data. The
 * document constant carries both the mutation and the full fragment definition, so the partner
 * field list changes there.
 */
package app.graphql

import app.graphql.adapter.PartnerProfileInputAdapter
import app.graphql.adapter.UpdatePartnerPhotosDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PartnerFragment

/**
 * partnerId is required, matching ID!. profile and header are Optional for the nullable String
 * variables, so either can be left Absent. The document names the first variable $partner_id, and
 * serializeVariables hands the mapping to the input adapter.
 */
data class UpdatePartnerPhotosMutation(
  val partnerId: String,
  val profile: Optional<String>,
  val header: Optional<String>
) : Mutation<UpdatePartnerPhotosMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = PartnerProfileInputAdapter.toJson(writer, customScalarAdapters, this)

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun adapter(): Adapter<Data> = UpdatePartnerPhotosDataAdapter.obj()

  data class Data(
    val updatePartner: UpdatePartner?
  ) : Mutation.Data

  /**
   * Both fields are nullable, so a reply may carry a partner, an error, both, or neither.
   */
  data class UpdatePartner(
    val partner: Partner?,
    val error: String?,
  )

  /**
   * __typename is the field the mutation requests next to the fragment spread. partnerFragment
   * holds the fragment's fields read from the same partner object.
   */
  data class Partner(
    val __typename: String,
    val partnerFragment: PartnerFragment
  )

  companion object {
    const val OPERATION_ID: String = "34ec719358af5260815950334c85789b093afee55bb5d8310cbb437f8b8689b6"

    const val QUERY_DOCUMENT: String = "mutation updatePartnerPhotos(\$partner_id: ID!, \$profile: String, \$header: String) { update_partner(partner_id: \$partner_id, profile: \$profile, header: \$header) { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"

    const val OPERATION_NAME: String = "updatePartnerPhotos"
  }
}
