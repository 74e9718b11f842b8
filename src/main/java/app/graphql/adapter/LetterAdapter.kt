/*
 * Maps one DynamicLetterArtifact of DynamicLettersForLoanQuery to and from JSON. fromJson collects
 * eight fields into local nullables while selectName walks the object's keys, then builds the
 * artifact; toJson writes the same eight keys back in RESPONSE_NAMES order. Only guid is required.
 * The two dates come from the registered custom scalar adapter, the four text fields are nullable
 * strings, and dynamicLetter is a nested object handled by GuidWrapperAdapter.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LetterAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
  /**
   * Each name's index is its branch number in fromJson, so inserting a name shifts every later branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "createdAt", "updatedAt", "letterName",
      "letterAmount", "imageUrl", "borrowerFullName", "dynamicLetter")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DynamicLettersForLoanQuery.DynamicLetterArtifact {
    // Every local starts null, so a key absent from the JSON keeps its field null; only guid is
    // checked later, with !!.
    var guid: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var letterName: String? = null
    var letterAmount: String? = null
    var imageUrl: String? = null
    var borrowerFullName: String? = null
    var dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null
    // Keys may arrive in any order: each pass reads the value of one matching key, and the first
    // result outside 0..7 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // Both date fields use the adapter that customScalarAdapters returns for Iso8601DateTimeTypes.dateTimeType,
        // not a fixed one, so the Date form depends on what is registered there.
        1 -> createdAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        2 -> updatedAt =
            customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
        // The four text fields use NullableStringAdapter, so a JSON null becomes a Kotlin null
        // instead of an error.
        3 -> letterName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() wraps GuidWrapperAdapter in beginObject/endObject, and nullable() lets a JSON null
        // for dynamicLetter come through as null.
        7 -> dynamicLetter =
            GuidWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid!! throws NullPointerException when the guid key is missing; for example, a letter
    // object with only letterName runs the whole loop and then fails here.
    return DynamicLettersForLoanQuery.DynamicLetterArtifact(
      guid = guid!!,
      createdAt = createdAt,
      updatedAt = updatedAt,
      letterName = letterName,
      letterAmount = letterAmount,
      imageUrl = imageUrl,
      borrowerFullName = borrowerFullName,
      dynamicLetter = dynamicLetter
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DynamicLettersForLoanQuery.DynamicLetterArtifact
  ) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("createdAt")
    // The date adapter is looked up from customScalarAdapters again on each write, the same way
    // fromJson does, so reading and writing share one registration.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters,
        value.createdAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer, customScalarAdapters,
        value.updatedAt)
    writer.name("letterName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterName)
    writer.name("letterAmount")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
    writer.name("imageUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("borrowerFullName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerFullName)
    writer.name("dynamicLetter")
    // dynamicLetter is written last through the same obj().nullable() chain used in fromJson, so a
    // null value becomes a JSON null under its key.
    GuidWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dynamicLetter)
  }
}
