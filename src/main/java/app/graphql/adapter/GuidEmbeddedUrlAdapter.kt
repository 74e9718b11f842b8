/*
 * Converts CreateUserLoanAppMutation.UserLoanApp to and from JSON. Both of its fields, guid and
 * embedded_url, are required strings.
 */
package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidEmbeddedUrlAdapter : Adapter<CreateUserLoanAppMutation.UserLoanApp> {
  val FIELD_NAMES: List<String> = listOf("guid", "embedded_url")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation.UserLoanApp {
    var _guid: String? = null
    var _embeddedUrl: String? = null
    // The two fields may arrive in either order, because each index sets its own variable. Any
    // other selectName result ends the loop.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _embeddedUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException if its field was not read. For example, {"guid":"g1"}
    // passes guid_1 but fails at embeddedUrl_1.
    val guid_1 = _guid!!
    val embeddedUrl_1 = _embeddedUrl!!
    // The arguments are positional: guid first, then the embedded URL.
    return CreateUserLoanAppMutation.UserLoanApp(guid_1, embeddedUrl_1)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation.UserLoanApp) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("embedded_url")
    StringAdapter.toJson(writer, customScalarAdapters, value.embeddedUrl)
  }
}
