/*
 * Defines a GraphQL query that fetches a partner by a required id and returns only that partner's
 * nullable activation code id. Apollo serializes queryId through IdInputAdapter2, sends Document,
 * and decodes the reply through the adapter from adapter() into Data, which holds an optional
 * Partner.
 */
package app.graphql

import app.graphql.adapter.IdInputAdapter2
import app.graphql.adapter.PartnerFieldAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * queryId is not Optional because Document declares $id as ID!. The Kotlin name differs from the
 * variable name id used in the query text.
 */
class ShareFlowSacSearchForPartnerQuery(val queryId: String) : Query<ShareFlowSacSearchForPartnerQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    IdInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PartnerFieldAdapter.obj()

  override fun document(): String =
      Document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareFlowSacSearchForPartnerQuery) return false
    // Equality rests on queryId alone, since it is the only input.
    if (queryId != other.queryId) return false

    return true
  }

  override fun hashCode(): Int = queryId.hashCode()

  override fun id(): String = "a67bb7cec9b9fd529465987bb70b3bffc502dd41f497bf4aa5079bc9d0f8e092"

  override fun name(): String = "shareFlowSacSearchForPartner"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * The label id matches the query variable name rather than the property name.
   */
  override fun toString(): String = "ShareFlowSacSearchForPartnerQuery(id=${ queryId })"

  data class Data(
    val partner: Partner?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (partner != other.partner) return false

      return true
    }

    override fun hashCode(): Int = partner?.hashCode() ?: 0

    override fun toString(): String = "Data(partner=$partner)"
  }

  data class Partner(
    val activationCodeId: Int?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false
      if (activationCodeId != other.activationCodeId) return false

      return true
    }

    /**
     * A null activationCodeId hashes to 0, as does a Data with a null partner, so each hashCode
     * stays consistent with its equals.
     */
    override fun hashCode(): Int = activationCodeId?.hashCode() ?: 0

    override fun toString(): String = "Partner(activation_code_id=$activationCodeId)"
  }

  companion object {
    /**
     * The selection asks only for activation_code_id, so any other partner field would have to be
     * added both here and as a property of Partner.
     */
    val Document: String
      get() = "query shareFlowSacSearchForPartner(\$id: ID!) { partner(id: \$id) { activation_code_id } }"
  }
}
