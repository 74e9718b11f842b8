/*
 * Describes the hermesSyncRequest GraphQL mutation, which calls hermesSyncContacts for one owner,
 * given by ownerGuid and an SnContactOwnerType value, and reads back the resulting sync request.
 * serializeVariables writes both variables through OwnerInputAdapter2, and adapter() decodes
 * through HermesSyncContactsAdapter into Data, HermesSyncContacts and SyncRequest. SyncRequest
 * pairs __typename with HermesSyncFragment, whose document selection is state, createdAt and
 * updatedAt. Operation text, id and name come from companion constants shared by all instances.
 */
package app.graphql

import com.apollographql.apollo3.api.obj

import app.graphql.adapter.HermesSyncContactsAdapter
import app.graphql.adapter.OwnerInputAdapter2
import app.hermes.SnContactOwnerType
import loan.graphql.HermesSyncFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Both variables are required: the document declares $ownerGuid as ID! and $ownerType as
 * SnContactOwnerType!, matching the two non-null properties.
 */
class HermesSyncRequestMutation(
  val ownerGuid: String,
  val ownerType: SnContactOwnerType
) : Mutation<HermesSyncRequestMutation.Data> {
  // Operation document
  override fun document(): String = operationDocument

  override fun id(): String = operationId

  override fun name(): String = operationName

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = OwnerInputAdapter2.toJson(writer, customScalarAdapters, this)

  // Response adapter
  override fun adapter(): Adapter<Data> = HermesSyncContactsAdapter.obj()

  /**
   * Value equality over both variables; the same guid with a different owner type gives unequal
   * mutations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is HermesSyncRequestMutation) {
      return false
    }
    if (ownerGuid != other.ownerGuid) {
      return false
    }
    if (ownerType != other.ownerType) {
      return false
    }
    return true
  }

  /**
   * Works out to 31*hash(ownerGuid)+hash(ownerType), over the fields equals checks.
   */
  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = 31 * result + ownerType.hashCode()
    return result
  }

  override fun toString(): String = "HermesSyncRequestMutation(ownerGuid=" + ownerGuid +
      ", " +
      "ownerType=" +
      ownerType +
      ")"

  companion object {
    const val operationId: String = "ff5b6fbb9cb83c1f8c5907fd5a5368054df40c4a25deb8a85bd8dd801414d9d8"

    const val operationName: String = "hermesSyncRequest"

    /**
     * The fragment definition follows the operation in the same string because the selection
     * spreads ...HermesSyncFragment and the document must define it.
     */
    val operationDocument: String
      get() = """mutation hermesSyncRequest(${'$'}ownerGuid: ID!, ${'$'}ownerType: SnContactOwnerType!) { hermesSyncContacts(ownerGuid: ${'$'}ownerGuid, ownerType: ${'$'}ownerType) { syncRequest { __typename ...HermesSyncFragment } } }  fragment HermesSyncFragment on HermesSyncRequest { state createdAt updatedAt }"""
  }

  /**
   * hermesSyncContacts is nullable, so Data can hold a null result, which hashes to 0.
   */
  data class Data(
    val hermesSyncContacts: HermesSyncContacts?
  ) : Mutation.Data {
    override fun toString(): String = "Data(hermesSyncContacts=$hermesSyncContacts)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (hermesSyncContacts != other.hermesSyncContacts) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = hermesSyncContacts.hashCode()
  }

  /**
   * syncRequest is non-null, so a present hermesSyncContacts always carries a SyncRequest.
   */
  data class HermesSyncContacts(
    val syncRequest: SyncRequest
  ) {
    override fun toString(): String = "HermesSyncContacts(syncRequest=$syncRequest)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is HermesSyncContacts) {
        return false
      }
      if (syncRequest != other.syncRequest) {
        return false
      }
      return true
    }

    override fun hashCode(): Int = syncRequest.hashCode()
  }

  data class SyncRequest(
    val __typename: String,
    val hermesSyncFragment: HermesSyncFragment
  ) {
    override fun toString(): String = "SyncRequest(__typename=$__typename, " +
        "hermesSyncFragment=$hermesSyncFragment)"

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is SyncRequest) {
        return false
      }
      if (__typename != other.__typename) {
        return false
      }
      if (hermesSyncFragment != other.hermesSyncFragment) {
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + hermesSyncFragment.hashCode()
      return result
    }
  }
}
