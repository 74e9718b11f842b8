/*
 * Reads and writes AusFindingsType.Verification_and_approval_condition in two passes over one JSON
 * object: first it picks out __typename, then it rewinds and hands the whole object to
 * LenderMessageAdapter, whose result is stored alongside the type name.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object LoanOwnerDataAdapter : Adapter<AusFindingsType.Verification_and_approval_condition> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsType.Verification_and_approval_condition {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object again.
    reader.rewind()
    // Runs after the rewind, so it parses the object from its first field rather than from where
    // the typename loop stopped.
    val ausFindingMessageType = LenderMessageAdapter.fromJson(reader, customScalarAdapters)
    return AusFindingsType.Verification_and_approval_condition(
        __typename = typename!!,
        ausFindingMessageType = ausFindingMessageType
    )
  }

  /**
   * Writes __typename and then the fragment's fields into one flat object, so the caller must
   * already have opened that object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsType.Verification_and_approval_condition) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    LenderMessageAdapter.toJson(writer, customScalarAdapters, value.ausFindingMessageType)
  }
}
