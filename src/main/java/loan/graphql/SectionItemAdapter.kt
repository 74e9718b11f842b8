/*
 * Resolves CardContentItemsFragment, an item whose shape depends on its type. fromJson first reads
 * only __typename. Then, for each of the five concrete types whose name matches, it rewinds the
 * reader and lets that type's fragment adapter read the whole object again. The result keeps
 * __typename plus one field per fragment, with non-matching fragments left null. toJson writes
 * __typename and then the fields of each non-null fragment into the same object.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object SectionItemAdapter : Adapter<loan.graphql.CardContentItemsFragment> {
  private val FIELD_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
  ): loan.graphql.CardContentItemsFragment {
    var _typename: kotlin.String? = null
    // Keys other than __typename are passed over in this first pass; only the type name is needed
    // to choose fragments.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with an IllegalStateException when the key is absent, because the fragment choice
    // below cannot be made without it.
    check(_typename != null) {
      "__typename was not found"
    }
    // Each matching fragment re-reads the same object
    var _tidbitFragment: TidbitFragment? = null
    // possibleTypes with a single name matches only that exact typename, so at most one of the
    // five branches runs. For example, "Divider" fills dividerFragment alone, while a typename not
    // listed here leaves all five null but still returns a fragment.
    if (possibleTypes("Tidbit").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      // rewind moves back to the start of the object, which needs a reader able to replay it, such
      // as the buffered one that obj(true) supplies.
      reader.rewind()
      _tidbitFragment = KeyValueAdapter2.fromJson(reader, customScalarAdapters)
    }
    var _dividerFragment: loan.graphql.DividerFragment? = null
    if (possibleTypes("Divider").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _dividerFragment = ShowFieldAdapter.fromJson(reader, customScalarAdapters)
    }
    var _titleFragment: TitleFragment? = null
    if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _titleFragment = CountHeadingAdapter.fromJson(reader, customScalarAdapters)
    }
    var _milestoneFragment: WizardStep? = null
    if (possibleTypes("Milestone").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _milestoneFragment = WizardStepAdapter.fromJson(reader, customScalarAdapters)
    }
    var _zeroStateCardFragment: ZeroStateCardFragment? = null
    if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _zeroStateCardFragment = CardFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return CardContentItemsFragment(
      __typename = _typename,
      tidbitFragment = _tidbitFragment,
      dividerFragment = _dividerFragment,
      titleFragment = _titleFragment,
      milestoneFragment = _milestoneFragment,
      zeroStateCardFragment = _zeroStateCardFragment
    )
  }

  /**
   * Fragment adapters write their own keys without opening a new object, so their fields land next
   * to __typename in the object the caller opened.
   */
  override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: loan.graphql.CardContentItemsFragment
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if( value.tidbitFragment != null ) {
      KeyValueAdapter2.toJson(writer, customScalarAdapters, value.tidbitFragment)
    }
    if( value.dividerFragment != null ) {
      ShowFieldAdapter.toJson(writer, customScalarAdapters, value.dividerFragment)
    }
    if( value.titleFragment != null ) {
      CountHeadingAdapter.toJson(writer, customScalarAdapters, value.titleFragment)
    }
    if( value.milestoneFragment != null ) {
      WizardStepAdapter.toJson(writer, customScalarAdapters, value.milestoneFragment)
    }
    if( value.zeroStateCardFragment != null ) {
      CardFragmentAdapter.toJson(writer, customScalarAdapters, value.zeroStateCardFragment)
    }
  }
}
