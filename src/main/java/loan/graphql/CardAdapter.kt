/*
 * Maps one card object between JSON and ExpansionCardFragment, reading fields by name in any order
 * and writing them back in a fixed order. fromJson gathers each known field into a local and then
 * builds the fragment. toJson mirrors it field by field with the same nested adapter chains, so
 * the two methods must change together. Neither method begins or ends the object itself, so the
 * reader or writer must already be inside it.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.ExpansionCardFragment.CardTitle

object CardAdapter : Adapter<ExpansionCardFragment> {
   /**
    * Each position here is the index selectName returns, so each branch of the when below must
    * stay matched to its name's place in this list.
    */
   private val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "cardTitle",
      "items",
      "footerAction",
      "footerText"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardFragment {
      var typename: String? = null
      var cardTitle: CardTitle? = null
      var items: List<ExpansionCardFragment.Item?>? = null
      var footerAction: String? = null
      var footerText: String? = null
      // The loop runs until selectName finds no further listed name; a field missing from the JSON
      // keeps its null start value.
      while (true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) reads the nested object from a buffered copy, so the inner adapter is able
            // to rewind over it.
            1 -> cardTitle = TypedObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            // The inner nullable() allows null elements, list() wraps them, and the outer
            // nullable() allows the whole list to be null, so both [null, {...}] and null parse.
            2 -> items = ObjectWrapperAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
            3 -> footerAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> footerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // A response without __typename fails here with a NullPointerException from !!, while every
      // other field may be absent.
      return ExpansionCardFragment(
         __typename = typename!!,
         cardTitle = cardTitle,
         items = items,
         footerAction = footerAction,
         footerText = footerText
      )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cardTitle")
      TypedObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.cardTitle)

      writer.name("items")
      ObjectWrapperAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)

      writer.name("footerAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerAction)

      writer.name("footerText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerText)
   }
}
