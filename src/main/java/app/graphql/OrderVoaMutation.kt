/*
 * Describes a GraphQL mutation that orders a VOA for a record, identified by owner type and record
 * GUID, using a given form type. The three constructor values are written as the $owner_type,
 * $record_guid and $voa_form variables through VoaFormInputAdapter. VoaOrderWithFormAdapter parses
 * the reply into Data, which carries only a success flag. Instances compare equal only when all
 * three values match.
 */
package app.graphql

import app.graphql.adapter.VoaFormInputAdapter
import app.graphql.adapter.VoaOrderWithFormAdapter
import app.hermes.VerificationOrderFormType
import app.hermes.VerificationOrderOwnerType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class OrderVoaMutation(
  ownerType: VerificationOrderOwnerType,
  recordGuid: String,
  voaForm: VerificationOrderFormType,
) : Mutation<OrderVoaMutation.Data> {
  val ownerType = ownerType

  val recordGuid = recordGuid

  val voaForm = voaForm

  override fun id(): String = "1e29920142510f30693e38452f56310bc04c243c03f98086052f86e8f53d93de"

  override fun name(): String = "orderVOA"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  override fun document(): String = document

  /**
   * The document declares all three variables as non-null, so each one must be written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    VoaFormInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<OrderVoaMutation.Data> = VoaOrderWithFormAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderVoaMutation) return false
    // Checks run in field order and stop at the first mismatch.
    if (ownerType != other.ownerType) return false
    if (recordGuid != other.recordGuid) return false
    return voaForm == other.voaForm
  }

  /**
   * Combines the three hashes with the multiplier 31, so order matters: hashes 1, 2 and 3 give
   * (1*31+2)*31+3 = 1026. Int overflow wraps silently.
   */
  override fun hashCode(): Int = (ownerType.hashCode() * 31 + recordGuid.hashCode()) * 31 + voaForm.hashCode()

  override fun toString(): String = "OrderVOAMutation(owner_type=$ownerType, record_guid=$recordGuid, voa_form=$voaForm)"

  /**
   * voaOrderWithForm is nullable, so a reply without voa_order_with_form yields null here.
   */
  data class Data(
    val voaOrderWithForm: VoaOrderWithForm?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(voa_order_with_form=$voaOrderWithForm)"
  }

  /**
   * success is a nullable Boolean, so null is distinct from false and callers must handle both.
   */
  data class VoaOrderWithForm(val success: Boolean?) {
    override fun toString(): String = "Voa_order_with_form(success=$success)"
  }

  companion object {
    val document: String
      get() = "mutation orderVOA(${'$'}owner_type: VerificationOrderOwnerType!, ${'$'}record_guid: ID!, ${'$'}voa_form: VerificationOrderFormType!) { voa_order_with_form(owner_type: ${'$'}owner_type, record_guid: ${'$'}record_guid, voa_form: ${'$'}voa_form) { success } }"
  }
}
