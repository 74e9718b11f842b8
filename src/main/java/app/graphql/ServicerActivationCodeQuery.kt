package app.graphql

import app.graphql.adapter.PublicAdapter
import app.graphql.adapter.UniqueKeyInputAdapter
import i6.Adapter
import i6.CustomScalarAdapters
import i6.Operation
import i6.Optional
import i6.Query
import i6.obj
import m6.JsonWriter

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

    data class Data(
        val `public`: Public?,
    ) : Operation.Data

    data class Public(
        val servicer_activation_code: Servicer_activation_code?,
    )

    data class Servicer_activation_code(
        val code: String?,
    )
}
