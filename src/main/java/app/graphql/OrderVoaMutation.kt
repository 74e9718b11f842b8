package app.graphql

import app.graphql.adapter.VoaFormInputAdapter
import app.graphql.adapter.VoaOrderWithFormAdapter
import i6.b0_2
import i6.b_2
import i6.d
import i6.e0_2
import i6.p_2
import m6.g_2
import app.hermes.VerificationOrderFormType
import app.hermes.VerificationOrderOwnerType

/**
 * Orders a VOA for one record; the document marks all three arguments non-null, matching the
 * non-null constructor types.
 */
class OrderVoaMutation(
  owner_type: VerificationOrderOwnerType,
  record_guid: String,
  voa_form: VerificationOrderFormType,
) : b0_2<OrderVoaMutation.Data> {
  val owner_type = owner_type

  val record_guid = record_guid

  val voa_form = voa_form

  override fun id(): String = "1e29920142510f30693e38452f56310bc04c243c03f98086052f86e8f53d93de"

  override fun name(): String = "orderVOA"

  override fun c(): String = document

  override fun a(writer: g_2, customScalarAdapters: p_2) {
    VoaFormInputAdapter.b(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<OrderVoaMutation.Data> = d(VoaOrderWithFormAdapter)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderVoaMutation) return false
    if (owner_type != other.owner_type) return false
    if (record_guid != other.record_guid) return false
    return voa_form == other.voa_form
  }

  /**
   * Combines all three fields in equals order, e.g. hashes 1, 2, 3 give (1*31+2)*31+3 = 1026. Int
   * overflow wraps silently.
   */
  override fun hashCode(): Int = (owner_type.hashCode() * 31 + record_guid.hashCode()) * 31 + voa_form.hashCode()

  override fun toString(): String = "OrderVOAMutation(owner_type=$owner_type, record_guid=$record_guid, voa_form=$voa_form)"

  data class Data(val voa_order_with_form: VoaOrderWithForm?) : e0_2.a_2 {
    override fun toString(): String = "Data(voa_order_with_form=$voa_order_with_form)"
  }

  /**
   * success may be null, and so may voa_order_with_form. Neither null case is a false result, so
   * callers must handle it apart from false.
   */
  data class VoaOrderWithForm(val success: Boolean?) {
    override fun toString(): String = "Voa_order_with_form(success=$success)"
  }

  companion object {
    /**
     * ${'$'} produces a literal $ for each GraphQL variable instead of a Kotlin template.
     */
    val document: String
      get() = "mutation orderVOA(${'$'}owner_type: VerificationOrderOwnerType!, ${'$'}record_guid: ID!, ${'$'}voa_form: VerificationOrderFormType!) { voa_order_with_form(owner_type: ${'$'}owner_type, record_guid: ${'$'}record_guid, voa_form: ${'$'}voa_form) { success } }"
  }
}
