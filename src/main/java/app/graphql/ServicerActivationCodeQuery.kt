/*
 * Builds a public GraphQL query that fetches a servicer activation code, optionally keyed by
 * uniqueKey. UniqueKeyInputAdapter writes the uniqueKey variable, and PublicAdapter reads the
 * response into nested Public and ServicerActivationCode objects. A null at any level means no
 * code was returned.
 */
package app.graphql

import app.graphql.adapter.PublicAdapter
import app.graphql.adapter.UniqueKeyInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional separates a key that was never set, which is Absent (the default), from a key
 * explicitly set to null with Present(null). The document declares $uniqueKey as a nullable ID, so
 * the query can be built without one.
 */
data class ServicerActivationCodeQuery(
    val uniqueKey: Optional<String?> = Optional.Absent,
) : Query<ServicerActivationCodeQuery.Data> {
    override fun adapter(): Adapter<ServicerActivationCodeQuery.Data> =
        PublicAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UniqueKeyInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        fun document(): String =
            "query servicerActivationCode(\$uniqueKey: ID) { public { servicer_activation_code(unique_key: \$uniqueKey) { code } } }"
    }

    override fun id(): String = "88702ed03c4ead9f064a495f3be187bdc37e57db61bae69fdcc50e68f6f7b919"

    override fun document(): String = Companion.document()

    override fun name(): String = "servicerActivationCode"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    /**
     * Holds the response's public root field. Like every level below it, it is nullable.
     */
    data class Data(
      val publicData: Public?,
    ) : Query.Data

    data class Public(
      val servicerActivationCode: ServicerActivationCode?,
    )

    /**
     * code is the only value read from the response, and it may be null.
     */
    data class ServicerActivationCode(
      val code: String?,
    )
}
