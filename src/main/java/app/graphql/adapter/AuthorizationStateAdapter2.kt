/*
 * Converts the co-borrower authorization-state object of GetCreditStatusQuery between JSON and its
 * Kotlin model. It hands the single field's value to ValueScalarAdapter, made nullable, in both
 * directions.
 */
package app.graphql.adapter

import app.adapter.ValueScalarAdapter
import app.graphql.GetCreditStatusQuery
import app.hermes.BorrowerAuthorizationState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object AuthorizationStateAdapter2: Adapter<GetCreditStatusQuery.CoBorrowerAuthorizationState>{
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCreditStatusQuery.CoBorrowerAuthorizationState {
        // Stays null when the key is absent or holds JSON null, so the model can carry a missing
        // state.
        var _authorizationState: BorrowerAuthorizationState? = null
        while (true) {
            // selectName gives the index in RESPONSE_NAMES of the next matching key, and any index
            // outside the list ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _authorizationState = ValueScalarAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCreditStatusQuery.CoBorrowerAuthorizationState(
            authorizationState = _authorizationState
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCreditStatusQuery.CoBorrowerAuthorizationState
    ) {
        writer.name("authorizationState")
        // A null state is written as JSON null rather than dropping the key.
        ValueScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.authorizationState)
    }

    private val RESPONSE_NAMES: List<String> = listOf("authorizationState")
}
