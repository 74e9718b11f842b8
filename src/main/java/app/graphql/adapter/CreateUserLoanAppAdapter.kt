package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * Mutation: CreateUserLoanApp
 * Data(
 *     create_user_loan_app: CreateUserLoanAppPayload?
 * ) **/

object CreateUserLoanAppAdapter : b_2<CreateUserLoanAppMutation.Data> {

  /**
   * Position 0 here matches the single reader branch.
   */
  private val RESPONSE_NAMES = listOf("create_user_loan_app")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          CreateUserLoanAppMutation.Data {

    var create_user_loan_app: CreateUserLoanAppMutation.CreateUserLoanAppPayload? = null

    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // Mirrors the chain in b; both must wrap UserLoanAppsDataAdapter the same way.
        0 -> create_user_loan_app = d_2.b(d_2.c(UserLoanAppsDataAdapter, false))
                .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent field leaves the payload null instead of throwing.
    return CreateUserLoanAppMutation.Data(
            create_user_loan_app = create_user_loan_app
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: CreateUserLoanAppMutation.Data) {

    writer.o1("create_user_loan_app")
    d_2.b(d_2.c(UserLoanAppsDataAdapter, false))
            .b(writer, customScalarAdapters, value.createUserLoanApp)
  }
}
