/*
 * Serializes the variables of CreateUserLoanAppMutation into a request body. It only writes,
 * because these variables are sent with the request and never read back from a response.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object AppUserInputAdapter : Adapter<CreateUserLoanAppMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateUserLoanAppMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateUserLoanAppMutation,
  ) {
    // No beginObject is called here, so the caller must already have an object open. appUserGuid
    // is written as a non-null string.
    writer.name("appUserGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}
