/*
 * Reads and writes CallToActionCardFragment as one JSON object of eight string fields. fromJson
 * matches names against RESPONSE_NAMES, keeps each value in a local, then builds the fragment.
 * toJson writes the fields back in list order into an object the caller opened. Four fields use
 * StringAdapter and are required, while callToActionSubtitle, illustration, description and
 * actionUrl use NullableStringAdapter and may be null.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CallToActionAdapter : Adapter<CallToActionCardFragment> {
  /**
   * A name's index here is its branch number in fromJson, so "actionType" is 6. The order must
   * stay in step with the when.
   */
  private val RESPONSE_NAMES = listOf("__typename", "title", "callToActionSubtitle", "illustration",
      "description", "callToActionText", "actionType", "actionUrl")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CallToActionCardFragment {
    var __typename: String? = null
    var title: String? = null
    var callToActionSubtitle: String? = null
    var illustration: String? = null
    var description: String? = null
    var callToActionText: String? = null
    var actionType: String? = null
    var actionUrl: String? = null
    // Fields can come in any order, and any result other than 0..7 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> callToActionSubtitle = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> callToActionText = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> actionType = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // __typename, title, callToActionText and actionType are unwrapped with !!. A response missing
    // any of them throws NullPointerException instead of returning a fragment.
    return CallToActionCardFragment(
      __typename = __typename!!,
      title = title!!,
      callToActionSubtitle = callToActionSubtitle,
      illustration = illustration,
      description = description,
      callToActionText = callToActionText!!,
      actionType = actionType!!,
      actionUrl = actionUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CallToActionCardFragment
  ) {
    // Each name is written just before its value. No beginObject or endObject is called, so the
    // caller owns the enclosing object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("callToActionSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionSubtitle)
    writer.name("illustration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("callToActionText")
    StringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
    writer.name("actionType")
    StringAdapter.toJson(writer, customScalarAdapters, value.actionType)
    writer.name("actionUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
  }
}
