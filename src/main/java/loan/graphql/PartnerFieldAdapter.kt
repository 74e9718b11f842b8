package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerFieldAdapter : Adapter<EvidenceOfInsuranceTaskWrapper.PartnerFieldWrapper> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * __typename is read first. The reader is then rewound so SurveyPresenter reads the same
     * object again from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskWrapper.PartnerFieldWrapper {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val loanTask = SurveyPresenter.fromJson(reader, customScalarAdapters)
        // !! throws when __typename was absent or null.
        return EvidenceOfInsuranceTaskWrapper.PartnerFieldWrapper(
                __typename = __typename!!,
                loanTask = loanTask
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskWrapper.PartnerFieldWrapper) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields are written into the same object right after __typename, not under
        // a nested name.
        SurveyPresenter.toJson(writer, customScalarAdapters, value.loanTask)
    }

    const val VERSION =  8
}
