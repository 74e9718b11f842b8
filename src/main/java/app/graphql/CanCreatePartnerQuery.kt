package app.graphql

import app.graphql.adapter.CanCreatePartnerAdapter
import app.graphql.adapter.EmailServicerInputAdapter
import i6.b_2
import i6.d_2
import i6.e0_2
import i6.i0_2
import i6.p_2
import java.io.IOException
import m6.g_2

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class CanCreatePartnerQuery(
  val email: String,
  val servicerID: String,
) : i0_2<CanCreatePartnerQuery.Data> {
  
  override fun id(): String = OPERATION_ID
  
  override fun c(): String = OPERATION_DOCUMENT
  
  override fun name(): String = OPERATION_NAME
  
  @Throws(IOException::class)
  override fun a(writer: g_2, customScalarAdapters: p_2) =
      EmailServicerInputAdapter.toJson(writer, customScalarAdapters, this)
  
  override fun b(): b_2<Data> = d_2.d(CanCreatePartnerAdapter, false)
  
  /**
   * No selection set follows can_create_partner in the document, so it is a leaf value. It is
   * typed Any and is non-null.
   */
  data class Data(
    val can_create_partner: Any,
  ) : e0_2.a_2
  
  companion object {
    /**
     * The servicerID property fills the variable of the same name, which the document passes as
     * the servicer_id argument. Both variables are non-null, like the properties.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query canCreatePartner(${'$'}email: String!, ${'$'}servicerID: ID!) " +
        "{ can_create_partner(email: ${'$'}email, servicer_id: ${'$'}servicerID) }"
    
    const val OPERATION_ID: String =
        "a0025a1ab60f6b74600fd72a5b412386704955d277a62a587b124436865346e5"
    
    const val OPERATION_NAME: String = "canCreatePartner"
  }
}
