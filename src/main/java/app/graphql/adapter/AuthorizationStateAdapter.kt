/*
 * Converts between the JSON object holding an "authorizationState" field and the query's
 * BorrowerAuthorizationState model, in both directions. fromJson walks the object's names and
 * decodes the one known name through ValueScalarAdapter; toJson writes that single name back with
 * the same adapter chain, so the two directions stay symmetric.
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

object AuthorizationStateAdapter : Adapter<GetCreditStatusQuery.BorrowerAuthorizationState> {
    /**
     * A name's position in this list is the index selectName returns, so index 0 stands for
     * "authorizationState".
     */
    private val RESPONSE_NAMES = listOf("authorizationState")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCreditStatusQuery.BorrowerAuthorizationState {
        // Stays null if the name is absent or its JSON value is null; the model accepts null here,
        // so no `!!` check follows.
        var _authorizationState: BorrowerAuthorizationState? = null
        // The loop ends as soon as selectName yields anything other than 0, that is, when no
        // further listed name remains in the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _authorizationState =
                        ValueScalarAdapter
                            .nullable()
                            .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetCreditStatusQuery.BorrowerAuthorizationState(
            authorizationState = _authorizationState,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCreditStatusQuery.BorrowerAuthorizationState,
    ) {
        writer.name("authorizationState")
        ValueScalarAdapter
            .nullable()
            .toJson(writer, customScalarAdapters, value.authorizationState)
    }
}
