package app.graphql.adapter

import app.adapter.EnumValueFourteenAdapter
import app.graphql.GetCreditStatusQuery
import app.hermes.CreditState
import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

/**
 * The borrower authorization state is required and the co-borrower state is optional.
 */
object AuthorizationStateAdapter3 : Adapter<GetCreditStatusQuery.CreditState> {
  private val RESPONSE_NAMES = listOf("state", "borrowerAuthorizationState",
      "coBorrowerAuthorizationState")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetCreditStatusQuery.CreditState {
    var _state: CreditState? = null
    var _borrowerAuthorizationState: GetCreditStatusQuery.BorrowerAuthorizationState? = null
    var _coBorrowerAuthorizationState: GetCreditStatusQuery.CoBorrowerAuthorizationState? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // state is decoded into CreditState through EnumValueFourteenAdapter.
        0 -> _state = EnumValueFourteenAdapter.fromJson(reader, customScalarAdapters)
        // This field is not wrapped in nullable, unlike the co-borrower one, so a null value is
        // passed straight to AuthorizationStateAdapter.
        1 -> _borrowerAuthorizationState =
            Adapters.obj(AuthorizationStateAdapter).fromJson(reader,
                customScalarAdapters)
        2 -> _coBorrowerAuthorizationState =
            Adapters.nullable(Adapters.obj(AuthorizationStateAdapter2)).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    // A missing state or borrowerAuthorizationState throws NullPointerException. A missing
    // co-borrower state gives null.
    return GetCreditStatusQuery.CreditState(_state!!, _borrowerAuthorizationState!!,
        _coBorrowerAuthorizationState)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCreditStatusQuery.CreditState
  ) {
    writer.name("state")
    EnumValueFourteenAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("borrowerAuthorizationState")
    Adapters.obj(AuthorizationStateAdapter).toJson(writer, customScalarAdapters,
        value.borrowerAuthorizationState)
    // A null co-borrower state is still written, as an explicit null.
    writer.name("coBorrowerAuthorizationState")
    Adapters.nullable(Adapters.obj(AuthorizationStateAdapter2)).toJson(writer,
        customScalarAdapters, value.coBorrowerAuthorizationState)
  }
}
