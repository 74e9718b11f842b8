/*
 * Parses a row object whose shape depends on its __typename into ContextGroupFragment.Row. It
 * first reads only the typename. Then, for each of four type conditions that the typename
 * satisfies, it rewinds and lets the matching fragment adapter read the same object again. toJson
 * reverses this: it writes the typename, then the fields of every fragment that is present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ExpansionCardItemAdapter : Adapter<ContextGroupFragment.Row> {
    /**
     * Only __typename is selected here; all other fields are left for the fragment adapters.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextGroupFragment.Row {
      var __typename: String? = null
      
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A row without __typename fails here with an IllegalStateException, before any fragment is
      // read.
      checkNotNull(__typename) { "__typename was not found" }

      // Each fragment is read only when the typename satisfies its type condition
      val propertyCardFragment = if (possibleTypes("PropertyCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding returns the reader to the start of the object so that the fragment adapter can
        // see every field, including the ones the typename loop passed over.
        reader.rewind()
        CardContentAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      val titleFragment = if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        CountHeadingAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // For a typename of "Spacer", only the Spacer check below passes, so the other three
      // fragment fields stay null.
      val smallButtonFragment = if (possibleTypes("SmallButton").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        CardContentAdapter2.fromJson(reader, customScalarAdapters)
      } else { null }
      val spacerFragment = if (possibleTypes("Spacer").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        SpaceAdapter.fromJson(reader, customScalarAdapters)
      } else { null }

      // The fragments are passed by position: property card, title, small button, spacer. This
      // order must match Row's constructor.
      return ContextGroupFragment.Row(
        __typename, propertyCardFragment, titleFragment, smallButtonFragment, spacerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextGroupFragment.Row) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Each fragment writes its fields into the same object as the typename; absent fragments
        // add nothing.
        if (value.propertyCardFragment != null) {
            CardContentAdapter.toJson(writer, customScalarAdapters, value.propertyCardFragment)
        }
        if (value.titleFragment != null) {
            CountHeadingAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
        }
        if (value.smallButtonFragment != null) {
            CardContentAdapter2.toJson(writer, customScalarAdapters, value.smallButtonFragment)
        }
        if (value.spacerFragment != null) {
            SpaceAdapter.toJson(writer, customScalarAdapters, value.spacerFragment)
        }
    }
}
