package loan.graphql

import i6.Adapter
import i6.Adapters
import i6.CustomScalarAdapters
import m6.JsonReader
import m6.JsonWriter

object CallToActionAdapter : Adapter<CallToActionCardFragment> {
  /**
   * The position of each name is the index that selectName returns, so reordering this list
   * changes which branch below receives which field.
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
    // Any result outside 0..7 ends the loop; a key repeated in the input overwrites the earlier
    // value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // Four fields use the nullable adapter: callToActionSubtitle, illustration, description
        // and actionUrl. They stay null if their key is missing or its value is null.
        2 -> callToActionSubtitle = Adapters.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> illustration = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> callToActionText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> actionType = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> actionUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // __typename, title, callToActionText and actionType are required; the !! throws
    // NullPointerException when any of them never appeared.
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
    // Keys are written under the same names that fromJson selects, so this output reads back
    // through fromJson.
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("callToActionSubtitle")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionSubtitle)
    writer.name("illustration")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("description")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("callToActionText")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
    writer.name("actionType")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.actionType)
    writer.name("actionUrl")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
  }
}
