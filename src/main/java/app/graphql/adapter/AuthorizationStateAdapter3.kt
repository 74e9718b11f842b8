/*
 * Converts the credit-state object of a credit status response between JSON and
 * GetCreditStatusQuery.CreditState. fromJson stores each known field in a local slot as it
 * appears, in any order, and builds the result only after the object ends. toJson writes the three
 * fields back in a fixed order. Nested values go to CreditStateAdapter and the two
 * authorization-state adapters.
 */
package app.graphql.adapter

import app.adapter.CreditStateAdapter

import app.graphql.GetCreditStatusQuery
import app.hermes.CreditState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AuthorizationStateAdapter3 : Adapter<GetCreditStatusQuery.CreditState> {
  /**
   * Each name's position is the index selectName returns, so the when branches below must keep the
   * same order as this list.
   */
  private val RESPONSE_NAMES = listOf("state", "borrowerAuthorizationState",
      "coBorrowerAuthorizationState")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditStatusQuery.CreditState {
    var _state: CreditState? = null
    var _borrowerAuthorizationState: GetCreditStatusQuery.BorrowerAuthorizationState? = null
    var _coBorrowerAuthorizationState: GetCreditStatusQuery.CoBorrowerAuthorizationState? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // state is decoded into CreditState through CreditStateAdapter.
        0 -> _state = CreditStateAdapter.fromJson(reader, customScalarAdapters)
        1 -> _borrowerAuthorizationState =
            AuthorizationStateAdapter.obj().fromJson(reader,
                customScalarAdapters)
        2 -> _coBorrowerAuthorizationState =
            AuthorizationStateAdapter2.obj().nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // state and borrowerAuthorizationState are required, so a missing or null value for either
    // throws a NullPointerException here; coBorrowerAuthorizationState may stay null.
    return GetCreditStatusQuery.CreditState(_state!!, _borrowerAuthorizationState!!,
        _coBorrowerAuthorizationState)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCreditStatusQuery.CreditState
  ) {
    writer.name("state")
    CreditStateAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("borrowerAuthorizationState")
    AuthorizationStateAdapter.obj().toJson(writer, customScalarAdapters,
        value.borrowerAuthorizationState)
    writer.name("coBorrowerAuthorizationState")
    // nullable() writes a JSON null when there is no co-borrower state, so this key is emitted
    // every time.
    AuthorizationStateAdapter2.obj().nullable().toJson(writer,
        customScalarAdapters, value.coBorrowerAuthorizationState)
  }
}
