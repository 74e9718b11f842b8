/*
 * Maps ObLockRateError, an object carrying __typename plus fields read by the MessageAdapter
 * fragment adapter. fromJson reads __typename, rewinds to the start of the object, and has
 * MessageAdapter parse the whole object into obError. toJson writes __typename and then
 * MessageAdapter's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation
import loan.graphql.MessageAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ObLockRateErrorAdapter : Adapter<ObLockRateMutation.ObLockRateError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ObLockRateMutation.ObLockRateError {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Rewind so the fragment adapter reads the whole object
    reader.rewind()
    val obError = MessageAdapter.fromJson(reader, customScalarAdapters)

    // __typename!! throws NullPointerException when the key was never found.
    return ObLockRateMutation.ObLockRateError(__typename!!, obError)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ObLockRateMutation.ObLockRateError
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // toJson mirrors fromJson: __typename comes first, then the fragment's fields, all in one
    // object.
    MessageAdapter.toJson(writer, customScalarAdapters, value.obError)
  }

  private val RESPONSE_NAMES = listOf("__typename")
}
