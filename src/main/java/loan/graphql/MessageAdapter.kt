package loan.graphql

import app.adapter.ActionableErrorTypeAdapter
import app.hermes.ActionableErrorType
import i6.b_2
import i6.d_2
import i6.p_2
import java.io.IOException
import m6.f_2
import m6.g_2

/**
 * Every field is optional, so an empty object decodes to an ObError with message, label and type
 * all null; reading never fails on a missing field.
 */
object MessageAdapter : b_2<ObError> {
    @Throws(IOException::class)
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): ObError {
        var message: String? = null
        var label: String? = null
        var type: ActionableErrorType? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> message = d_2.i.a(reader, customScalarAdapters)
                1 -> label = d_2.i.a(reader, customScalarAdapters)
                // The read and write paths wrap ActionableErrorTypeAdapter the same way; change
                // both together.
                2 -> type = d_2.b(ActionableErrorTypeAdapter).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ObError(
            message = message,
            label = label,
            type = type
        )
    }

    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ObError
    ) {
        writer.o1("message")
        d_2.i.b(writer, customScalarAdapters, value.message)
        writer.o1("label")
        d_2.i.b(writer, customScalarAdapters, value.label)
        writer.o1("type")
        d_2.b(ActionableErrorTypeAdapter).b(writer, customScalarAdapters, value.type)
    }
    /**
     * Index order here must match the cases in a.
     */
    private val RESPONSE_NAMES = listOf(
        "message",
        "label",
        "type"
    )
}
