package loan.graphql

import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DisabledMessageAdapter : Adapter<LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons> {
    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons {
        // disabled is required and throws NullPointerException if absent; disabledMessage simply
        // stays null when missing.
        var disabled: Boolean? = null
        var disabledMessage: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // disabledMessage uses NullableStringAdapter while disabled uses BooleanAdapter; the write path must pair
                // each field with the same adapter.
                1 -> disabledMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons(
            disabled = disabled!!,
            disabledMessage = disabledMessage
        )
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons
    ) {
        writer.name("disabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
        writer.name("disabledMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.disabledMessage)
    }
    /**
     * Index 0 is disabled and 1 is disabledMessage in fromJson; keep the list and the cases in step.
     */
    private val RESPONSE_NAMES = listOf(
        "disabled",
        "disabledMessage"
    )
}
