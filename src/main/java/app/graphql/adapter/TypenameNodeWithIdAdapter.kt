/*
 * Reads and writes one error of the compliance questions mutation as a __typename plus a fragment
 * model owned by MessageAdapter. fromJson reads __typename, rewinds the same object and hands it
 * to MessageAdapter; toJson writes __typename and then lets MessageAdapter add its fields beside
 * it.
 */
package app.graphql.adapter

import app.graphql.SubmitComplianceQuestionsMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import loan.graphql.MessageAdapter

/**
 * Reads and writes SubmitComplianceQuestionsMutation.Error, its fields selected by the fragment that follows __typename.
 */
object TypenameNodeWithIdAdapter : Adapter<SubmitComplianceQuestionsMutation.Error> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitComplianceQuestionsMutation.Error {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment's fields sit in the object that was already scanned, so the reader goes back to
    // its start before MessageAdapter reads; this needs a rewindable reader.
    reader.rewind()
    val _obError = MessageAdapter.fromJson(reader, customScalarAdapters)
    // The !! throws when the error object has no __typename.
    return SubmitComplianceQuestionsMutation.Error(
      __typename = _typename!!,
      obError = _obError
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubmitComplianceQuestionsMutation.Error) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    MessageAdapter.toJson(writer, customScalarAdapters, value.obError)
  }
}
