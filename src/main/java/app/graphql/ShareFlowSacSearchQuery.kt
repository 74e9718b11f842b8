/*
 * Describes a GraphQL query that, in one request, lists the servicer activation codes of
 * servicer_profile and looks up a single activation code by the optional code variable, returning
 * only its id. CodeInputAdapter writes the variable and ServicerAdapter reads the result into
 * Data, where either top-level field may be null.
 */
package app.graphql

import app.graphql.adapter.CodeInputAdapter
import app.graphql.adapter.ServicerAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ShareFlowSacSearchQuery(
    val code: Optional<String> = Optional.Absent
) : Query<ShareFlowSacSearchQuery.Data> {

    companion object {
        fun queryDocument(): String {
            return "query shareFlowSacSearch(${'$'}code: String) { servicer_profile { servicer_activation_codes { id code } } servicer_activation_code(code: ${'$'}code) { id } }"
        }
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        CodeInputAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
        ServicerAdapter.obj()

    override fun document() = queryDocument()

    override fun name() = "shareFlowSacSearch"

    override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

    override fun id() = "97998a13dcae4c47a84f105a6da1d9de75dd5cb5602f5955312c9b383d746365"

    data class Data(
      val servicerProfile: ShareFlowServicerProfile?,
      val servicerActivationCode: ServicerActivationCodeRef?,
    ) : Query.Data
    data class Servicer_profile(
        val servicer_activation_codes: List<ServicerActivationCode>?
    )
    /**
     * code is nullable, so an entry can carry an id without a code string.
     */
    data class ServicerActivationCode(
      val id: String,
      val code: String?,
    )
    data class Servicer_activation_code1(
        val id: String
    )
  data class ServicerActivationCodeRef(
    val id: String,
  )
  data class ShareFlowServicerProfile(
    val servicerActivationCodes: List<ServicerActivationCode>?,
  )
  typealias ShareFlowSacSearchData = Data
}
