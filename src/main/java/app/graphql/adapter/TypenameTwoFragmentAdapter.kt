/*
 * Converts the content entry of the folder query, which joins __typename with a fragment, between
 * JSON and the model. fromJson reads __typename, rewinds, and has CardUnionAdapter read the whole
 * object again as the fragment. toJson writes __typename and then lets CardUnionAdapter write its
 * fields into the same object. Because of the rewind, the reader supplied must support it.
 */
package app.graphql.adapter

import app.graphql.TalreDorFolderQuery
import loan.graphql.CardUnionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameTwoFragmentAdapter : Adapter<TalreDorFolderQuery.Content> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TalreDorFolderQuery.Content {
    var _typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val fragmentTalreDorItemsFragment =
        CardUnionAdapter.fromJson(reader, customScalarAdapters)
    // __typename is mandatory, so its absence makes the !! throw after the fragment has been read.
    return TalreDorFolderQuery.Content(
      typename = _typename!!,
      talreDorItemsFragment = fragmentTalreDorItemsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TalreDorFolderQuery.Content,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No key precedes the fragment, so its fields sit flat beside __typename in the output object.
    CardUnionAdapter.toJson(writer, customScalarAdapters, value.talreDorItemsFragment)
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
