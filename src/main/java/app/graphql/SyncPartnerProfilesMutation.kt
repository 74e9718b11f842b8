/*
 * Describes a GraphQL mutation with no variables that runs sync_partners and reads back a partner,
 * parsed through PartnerFragment, and an error string. Apollo takes the text from document(),
 * writes nothing in serializeVariables and parses the result with SyncPartnersDataAdapter into
 * Data, SyncPartners and Partner.
 */
package app.graphql

import app.graphql.adapter.SyncPartnersDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PartnerFragment

class SyncPartnerProfilesMutation : Mutation<SyncPartnerProfilesMutation.Data> {
  override fun adapter(): Adapter<Data> = SyncPartnersDataAdapter.obj()

  override fun document(): String = Companion.document()

  /**
   * The class has no fields, so equality is by runtime class alone: any two
   * SyncPartnerProfilesMutation instances are equal, and hashCode returns the class's hash so that
   * equal objects share one hash.
   */
  override fun equals(other: Any?): Boolean = other?.let{ it::class ==
      SyncPartnerProfilesMutation::class } ?: false

  override fun hashCode(): Int = SyncPartnerProfilesMutation::class.hashCode()

  override fun id(): String = "cfa6c6d8ea0e7e648a072a4bc9d709ebbf41225bd2875514b775c49ad769693f"

  override fun name(): String = "syncPartnerProfiles"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This mutation takes no variables.
  }

  data class Data(
    val syncPartners: SyncPartners?,
  ) : Mutation.Data

  /**
   * partner and error are both nullable and the document requests both, so callers must check each
   * rather than assume that one of them is set.
   */
  data class SyncPartners(
    val partner: Partner?,
    val error: String?,
  )

  data class Partner(
    val typename: String,
    val partnerFragment: loan.graphql.PartnerFragment,
  )

  companion object {
    fun document(): String =
        "mutation syncPartnerProfiles { sync_partners { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }
}
