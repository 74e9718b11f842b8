/*
 * Reads and writes a borrower task by taking __typename first and then letting the
 * evidence-of-insurance fragment adapter parse the same JSON object again. The fragment is parsed
 * on every call, whatever __typename holds, and both results go into one Task.
 */
package loan.graphql

import loan.graphql.EvidenceTaskAdapter as EvidenceOfInsuranceTaskFragmentAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanPartnerFieldAdapter : Adapter<LoanDetailsBorrowerTasksFragment.Task> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsBorrowerTasksFragment.Task {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without rewind, the fragment adapter would start after the fields this loop already
        // consumed. Rewinding lets it read the object from its beginning.
        reader.rewind()
        val onEvidenceOfInsuranceTaskFragment = EvidenceOfInsuranceTaskFragmentAdapter.fromJson(reader, customScalarAdapters)
        return LoanDetailsBorrowerTasksFragment.Task(
                __typename = __typename!!,
                evidenceOfInsuranceTaskFragment = onEvidenceOfInsuranceTaskFragment
        )
    }

    /**
     * Writes __typename and then lets the fragment adapter add its own fields into the same
     * object, which the caller must already have opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsBorrowerTasksFragment.Task) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EvidenceOfInsuranceTaskFragmentAdapter.toJson(writer, customScalarAdapters, value.evidenceOfInsuranceTaskFragment)
    }

    const val VERSION =  8
}
