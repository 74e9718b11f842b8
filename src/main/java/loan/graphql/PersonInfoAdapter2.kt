/*
 * Converts ChatLoanUserFragment between JSON and objects. fromJson reads guid, name, last_name and
 * email in whatever order they arrive, and toJson writes all four keys in that fixed order. guid
 * is the only required field; the other three use NullableStringAdapter, so a JSON null becomes a
 * Kotlin null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PersonInfoAdapter2 : Adapter<ChatLoanUserFragment> {
  /**
   * Positions 0 to 3 are the branch numbers in the when of fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "name", "last_name", "email")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChatLoanUserFragment {
    var guid: kotlin.String? = null
    var name: kotlin.String? = null
    var lastName: kotlin.String? = null
    var email: kotlin.String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // name, last_name and email stay null both when their key is missing and when its value is
        // JSON null.
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ChatLoanUserFragment(
        guid = guid!!,
        name = name,
        last_name = lastName,
        email = email
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ChatLoanUserFragment,
  ) {
    "guid".let { writer.name(it) }
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    "name".let { writer.name(it) }
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    "last_name".let { writer.name(it) }
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
    "email".let { writer.name(it) }
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
