/*
 * Reads and writes FlexRowFragment.Content, whose concrete type is known only from its __typename.
 * fromJson first scans the object for __typename. Then, for each of Tidbit and QuickLink, it tests
 * whether that typename belongs to the type and, if so, rewinds and lets KeyValueAdapter2 or
 * ButtonActionAdapter read the whole object again. toJson writes __typename followed by whichever
 * fragments are present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TidbitOrQuickLinkAdapter : Adapter<FlexRowFragment.Content> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlexRowFragment.Content {
    var _typename: String? = null

    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without __typename no fragment can be chosen, so the read stops here with an
    // IllegalStateException.
    check(_typename != null) { "__typename was not found" }

    var tidbitFragment: TidbitFragment? = null
    // For example, typename Tidbit fills only tidbitFragment, QuickLink fills only the quick-link
    // fragment, and an unrelated typename leaves both null.
    possibleTypes("Tidbit").let { scopeCondition ->
      if (!scopeCondition.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
        return@let
      }

      // Each branch rewinds because the typename scan has already consumed keys that the fragment
      // adapter needs.
      reader.rewind()
      tidbitFragment = KeyValueAdapter2.fromJson(reader, customScalarAdapters)
    }

    var _quickLinkFragment: QuickLinkFragment? = null
    possibleTypes("QuickLink").let { scopeCondition ->
      if (!scopeCondition.evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
        return@let
      }

      reader.rewind()
      _quickLinkFragment = ButtonActionAdapter.fromJson(reader, customScalarAdapters)
    }

    return FlexRowFragment.Content(
      __typename = _typename,
      tidbitFragment = tidbitFragment,
      quickLinkFragment = _quickLinkFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlexRowFragment.Content) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    if (value.tidbitFragment != null) {
      KeyValueAdapter2.toJson(writer, customScalarAdapters, value.tidbitFragment)
    }

    if (value.quickLinkFragment != null) {
      ButtonActionAdapter.toJson(writer, customScalarAdapters, value.quickLinkFragment)
    }
  }
}
