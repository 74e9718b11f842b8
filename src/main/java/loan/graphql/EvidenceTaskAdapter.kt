/*
 * Reads and writes EvidenceOfInsuranceTaskFragment, whose plain field is __typename and whose
 * inline fragment is filled only for the EvidenceOfInsuranceTask type. fromJson first scans the
 * object for __typename, then rewinds and lets ActivationAdapter read the same object again.
 * toJson writes __typename and then appends the inline fragment's fields when it is present.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object EvidenceTaskAdapter : Adapter<EvidenceOfInsuranceTaskFragment> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskFragment {
    var __typename: String? = null
    var onEvidenceOfInsuranceTask: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException here, because the type check below needs
    // it.
    check(__typename != null) {
      "__typename was not found"
    }

    // The inline fragment is only read when the typename matches
    if (possibleTypes("EvidenceOfInsuranceTask").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // The reader returns to the start of the current object, so ActivationAdapter sees every
      // field, including those skipped while searching for __typename; the reader must support
      // rewinding.
      reader.rewind()
      onEvidenceOfInsuranceTask = ActivationAdapter.fromJson(reader, customScalarAdapters)
    }
    return EvidenceOfInsuranceTaskFragment(
      __typename = __typename,
      onEvidenceOfInsuranceTask = onEvidenceOfInsuranceTask
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EvidenceOfInsuranceTaskFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields go into the same JSON object as __typename, not under a separate name,
    // which matches how fromJson reads them.
    if (value.onEvidenceOfInsuranceTask != null) {
      ActivationAdapter.toJson(writer, customScalarAdapters, value.onEvidenceOfInsuranceTask)
    }
  }

  private val RESPONSE_NAMES: List<String> = listOf("__typename")
}
