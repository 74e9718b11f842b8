package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import java.io.IOException
import m6.f_2
import m6.g_2

object DisabledMessageAdapter : b_2<LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons> {
    @Throws(IOException::class)
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons {
        // disabled is required and throws NullPointerException if absent; disabledMessage simply
        // stays null when missing.
        var disabled: Boolean? = null
        var disabledMessage: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> disabled = d_2.f.a(reader, customScalarAdapters)
                // disabledMessage uses d_2.i while disabled uses d_2.f; the write path must pair
                // each field with the same adapter.
                1 -> disabledMessage = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons(
            disabled = disabled!!,
            disabledMessage = disabledMessage
        )
    }

    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: LoanDetailsUploadButtonsFragment.OnLoanDetailsUploadButtons
    ) {
        writer.o1("disabled")
        d_2.f.b(writer, customScalarAdapters, value.disabled)
        writer.o1("disabledMessage")
        d_2.i.b(writer, customScalarAdapters, value.disabledMessage)
    }
    /**
     * Index 0 is disabled and 1 is disabledMessage in a; keep the list and the cases in step.
     */
    private val RESPONSE_NAMES = listOf(
        "disabled",
        "disabledMessage"
    )
}
