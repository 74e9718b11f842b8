/*
 * Converts the from_user object of a push message record to and from
 * PushMessageRecordDetails.FromUser. Both keys are optional, so reading never fails on a missing
 * or null value.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * from_user of a push message record: `from_user { name email }`, both nullable.
 */
object FromUserAdapter : Adapter<PushMessageRecordDetails.FromUser> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordDetails.FromUser {
    var name: String? = null
    var email: String? = null
    // selectName gives the index of the next listed key, skipping keys not in RESPONSE_NAMES, and
    // returns -1 once the object has no more. That ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that never appeared leaves its field null, the same as an explicit JSON null.
    return PushMessageRecordDetails.FromUser(name = name, email = email)
  }

  /**
   * Both keys are always written, a null field as a JSON null, so the output always has the same
   * shape.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordDetails.FromUser) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
