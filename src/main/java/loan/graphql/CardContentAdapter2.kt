/*
 * Converts card-content JSON to and from SmallButtonFragment, imported here as CardContent.
 * fromJson reads the current object's fields by name into locals and builds CardContent once no
 * further listed name is matched; toJson writes the same ten fields in a fixed order. Neither
 * method opens or closes the JSON object, so the caller must already be inside it, as an obj()
 * wrapper arranges.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.SmallButtonFragment as CardContent

public object CardContentAdapter2 : Adapter<CardContent> {
  /**
   * The position of each name is the number matched in fromJson's when branches, so reordering
   * this list without renumbering those branches would put values in the wrong fields.
   */
  private val FIELD_NAMES: List<String> = listOf("__typename", "title", "icon", "action",
      "actionIcon", "appendedIcon", "appendedIconText", "inCard", "style", "cardColor")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CardContent {
    // Each local starts as null, so fields may arrive in any order, and a name repeated in the
    // JSON just overwrites the earlier value.
    var __typename: String? = null
    var title: String? = null
    var icon: String? = null
    var action: String? = null
    var actionIcon: String? = null
    var appendedIcon: Boolean? = null
    var appendedIconText: String? = null
    var inCard: Boolean? = null
    var style: String? = null
    var cardColor: String? = null
    while (true) {
      // For {"title":"A","__typename":"Card","action":"go"} this yields 1, 0 and 3, then a value
      // outside 0 to 9, which builds CardContent with title A, __typename Card, action go and
      // every other field null.
      when (reader.selectName(FIELD_NAMES)) {
        // __typename, title and action are read with the non-null StringAdapter and forced with !!
        // when CardContent is built, so an object lacking any of them throws instead of yielding a
        // card.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> appendedIcon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> appendedIconText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> inCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> cardColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> return CardContent(
          __typename = __typename!!,
          title = title!!,
          icon = icon,
          action = action!!,
          actionIcon = actionIcon,
          appendedIcon = appendedIcon,
          appendedIconText = appendedIconText,
          inCard = inCard,
          style = style,
          cardColor = cardColor
        )
      }
    }
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CardContent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("appendedIcon")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.appendedIcon)
    writer.name("appendedIconText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appendedIconText)
    writer.name("inCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCard)
    writer.name("style")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
    writer.name("cardColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardColor)
  }
}
