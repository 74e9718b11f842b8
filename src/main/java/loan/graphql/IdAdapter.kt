/*
 * Converts a FormRequestCompletedLoanDoc to and from a JSON object holding a single string id.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter : Adapter<FormRequestCompletedLoanDoc> {
  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
  ): FormRequestCompletedLoanDoc {
    var id: String? = null

    // Loops until selectName finds no further id name; the last id seen wins.
    while (true) {
      when (reader.selectName(ID_FIELDS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If no id was read, id!! throws a NullPointerException instead of building the object.
    return FormRequestCompletedLoanDoc(
        id = id!!
    )
  }

  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FormRequestCompletedLoanDoc,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val ID_FIELDS =
      listOf("id",)
}
