/*
 * Describes a GraphQL query that fetches one contact by its guid. ContactGuidInputAdapter writes
 * contactGuid as the single required variable. HermesContactQueryAdapter reads the reply into
 * Data, whose node is nullable, so a caller must handle a null result. The node carries the
 * __typename together with the HermesContactFragment fields, held as the ContactFragment type from
 * loan.graphql.
 */
package app.graphql

import app.graphql.adapter.ContactGuidInputAdapter
import app.graphql.adapter.HermesContactQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.ContactFragment

data class HermesContactQuery(
  val contactGuid: String,
) : Query<HermesContactQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ContactGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = HermesContactQueryAdapter.obj()

  /**
   * typename holds the __typename that the document selects next to the fragment spread.
   * hermesContactFragment holds the fragment's fields, including the nested connection object.
   */
  data class HermesContactNode(
    val typename: String,
    val hermesContactFragment: ContactFragment,
  )

  data class Data(
    val hermesContactQuery: HermesContactNode?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String =
        "b97101c68afc1bfa884e82452420cdc88ca61202062d97f05ca18051580f0287"

    /**
     * The query text is followed by the fragment definition in the same string, because the query
     * spreads HermesContactFragment.
     */
    val OPERATION_DOCUMENT: String = "query getHermesContact(\$contactGuid: String!) { hermesContactQuery(contactGuid: \$contactGuid) { __typename ...HermesContactFragment } }  fragment HermesContactFragment on HermesContact { guid cellPhone createdAt updatedAt lastName homePhone workPhone email firstName connection { createdAt crmContactId snContactGuid crmContactVendor guid snContactType snOwnerGuid snOwnerType updatedAt } }"

    val OPERATION_NAME: String = "getHermesContact"
  }
}
