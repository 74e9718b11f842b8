/*
 * Describes GetDefaultPartner, a GraphQL query with no variables, to Apollo's runtime and reads
 * its reply through UserAdapter3 into GetDefaultPartnerData. The reply follows the path user, then
 * partner, both optional, and ends in GetDefaultPartnerPartner, which pairs __typename with
 * PartnerFragment data. The query holds no state, so every instance equals every other, while the
 * nested reply classes compare field by field.
 */
package app.graphql

import app.graphql.adapter.UserAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.PartnerFragment

class GetDefaultPartnerQuery : Query<GetDefaultPartnerQuery.GetDefaultPartnerData> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  /**
   * obj() wraps UserAdapter3 so the data is read as one JSON object.
   */
  override fun adapter(): Adapter<GetDefaultPartnerData> = UserAdapter3.obj()

  override fun document(): String = DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * With no fields to compare, equality reduces to having the same runtime class, so any two
   * GetDefaultPartnerQuery instances are equal; null fails the first check.
   */
  override fun equals(other: Any?): Boolean = other !== null && other::class == this::class

  /**
   * Hashes the class object so every instance shares one hash, which keeps hashCode consistent
   * with equals.
   */
  override fun hashCode(): Int = this::class.hashCode()

  class GetDefaultPartnerData(
    val user: GetDefaultPartnerUser?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as GetDefaultPartnerData
      if (this.user != other.user) { return false }
      return true
    }

    // A null user hashes to 0.
    override fun hashCode(): Int = user.hashCode()

    override fun toString(): String = "Data(user=$user)"
  }

  /**
   * partner is nullable, so a reply can lack a partner even when user is present.
   */
  class GetDefaultPartnerUser(
    val partner: GetDefaultPartnerPartner?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as GetDefaultPartnerUser
      if (this.partner != other.partner) { return false }
      return true
    }

    override fun hashCode(): Int = partner.hashCode()

    override fun toString(): String = "User(partner=$partner)"
  }

  class GetDefaultPartnerPartner(
    val __typename: String,
    val partnerFragment: PartnerFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other === null || other::class != this::class) return false
      other as GetDefaultPartnerPartner
      if (this.__typename != other.__typename) { return false }
      if (this.partnerFragment != other.partnerFragment) { return false }
      return true
    }

    /**
     * Combines __typename first and then the fragment, with multiplier 31, in the same order
     * equals checks them.
     */
    override fun hashCode(): Int = __typename.hashCode() * 31 + partnerFragment.hashCode()

    override fun toString(): String =
        "Partner(__typename=$__typename, partnerFragment=$partnerFragment)"
  }

  /**
   * Only PartnerFragment is defined in the string, and it is spread once under user.partner.
   * Inside the fragment, servicer_activation_code and servicer_profile select nested objects.
   * OPERATION_NAME equals the name after the query keyword, GetDefaultPartner.
   */
  companion object DefaultPartnerCompanion {
    /**
     * The document string for this operation
     */
    val DOCUMENT: String
      get() = "query GetDefaultPartner { user { partner { __typename ...PartnerFragment } } }  " +
          "fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone " +
          "unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } " +
          "formatted_address email website bio license profile_file_name street1 street2 city state " +
          "profile_img_url header_img_url company_name zip primary_contact send_install_notifications " +
          "email_milestone_progress push_milestone_progress push_document_upload_notification " +
          "enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } " +
          "invite_pending }"

    /**
     * The operation id for this operation
     */
    const val OPERATION_ID: String = "5304e8798466b3ae177a016a3318e7dc7e1734ef4e789e4bc25928aa31fef307"

    /**
     * The operation name for this operation
     */
    const val OPERATION_NAME: String = "GetDefaultPartner"
  }
}
