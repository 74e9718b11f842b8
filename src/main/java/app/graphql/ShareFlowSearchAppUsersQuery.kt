/*
 * Describes the shareFlowSearchAppUsers query for the Apollo client. serializeVariables passes the
 * optional search string to SearchInputAdapter2, and AppUsersDataAdapter2 parses the reply into
 * Data, AppUsers and a list of Node records holding id, phone, email and name fields. The page
 * size and the searched fields are fixed inside OPERATION_DOCUMENT, so search is the only input a
 * caller supplies.
 */
package app.graphql

import app.graphql.adapter.AppUsersDataAdapter2
import app.graphql.adapter.SearchInputAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("DEPRECATION")
data class ShareFlowSearchAppUsersQuery(
  val search: Optional<String?> = Optional.Absent,
) : Query<ShareFlowSearchAppUsersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchInputAdapter2.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AppUsersDataAdapter2.obj()

  data class Data(
    val appUsers: AppUsers?,
  ) : Query.Data

  /**
   * Both the list and its entries are nullable, so a reply may carry no list at all or null slots
   * that callers must skip.
   */
  data class AppUsers(
    val nodes: List<Node?>?,
  )

  data class Node(
    val id: String,
    val unformattedPhone: String?,
    val email: String?,
    val lastName: String?,
    val name: String?,
  )

  /**
   * The document asks for first: 4 and searches email, name, last_name, the combined "name
   * last_name" and unformatted_phone. Changing either setting means editing the document string,
   * keeping each dollar sign escaped so Kotlin does not read $search as a string template.
   */
  companion object {
    const val OPERATION_ID: String =
        "d004c660e4296a1fd727b428acf91fb2d5aba29c258c62731d6570e6cc7c05c3"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query shareFlowSearchAppUsers($search: String) {
     *   app_users(search: $search, first: 4, search_fields: ["email", "name", "last_name", "name last_name", "unformatted_phone"]) {
     *     nodes {
     *       id
     *       unformatted_phone
     *       email
     *       lastName
     *       name
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query shareFlowSearchAppUsers(\$search: String) { app_users(search: \$search, first: 4, search_fields: [\"email\",\"name\",\"last_name\",\"name last_name\",\"unformatted_phone\"]) { nodes { id unformatted_phone email lastName name } } }"

    const val OPERATION_NAME: String = "shareFlowSearchAppUsers"
  }
}
