/*
 * Converts the CreateUserLoanApp mutation's data, whose only field is an optional payload, to and
 * from JSON. The payload itself is handled by UserLoanAppsDataAdapter. obj() makes the payload its
 * own nested JSON object, and nullable() turns JSON null into a null payload on reading and writes
 * null back on writing.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Mutation: CreateUserLoanApp
 * Data(
 *     create_user_loan_app: CreateUserLoanAppPayload?
 * ) **/

object CreateUserLoanAppAdapter : Adapter<CreateUserLoanAppMutation.Data> {

  private val RESPONSE_NAMES = listOf("create_user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CreateUserLoanAppMutation.Data {

    var create_user_loan_app: CreateUserLoanAppMutation.CreateUserLoanAppPayload? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Mirrors the chain in toJson; both must wrap UserLoanAppsDataAdapter the same way.
        0 -> create_user_loan_app = UserLoanAppsDataAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing create_user_loan_app key and an explicit JSON null both leave the payload null, so
    // the result cannot tell the two apart.
    return CreateUserLoanAppMutation.Data(
            createUserLoanApp = create_user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: CreateUserLoanAppMutation.Data) {

    writer.name("create_user_loan_app")
    UserLoanAppsDataAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.createUserLoanApp)
  }
}
