package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import java.io.IOException
import m6.f_2
import m6.g_2

object FileAdapter : b_2<AusDocument> {
    @Throws(IOException::class)
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): AusDocument {
        // All three fields start null and are required; a response missing any of them throws
        // NullPointerException when AusDocument is built.
        var fileUrl: String? = null
        var guid: String? = null
        var name: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.X0(RESPONSE_NAMES)) {
                // Fields may arrive in any order, and a repeated field overwrites the earlier
                // value.
                0 -> fileUrl = d_2.a.a(reader, customScalarAdapters)
                1 -> guid = d_2.a.a(reader, customScalarAdapters)
                2 -> name = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return AusDocument(
            fileUrl = fileUrl!!,
            guid = guid!!,
            name = name!!
        )
    }

    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: AusDocument
    ) {
        writer.o1("fileUrl")
        d_2.a.b(writer, customScalarAdapters, value.fileUrl)
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
        writer.o1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
    }
    /**
     * This order defines the indices matched in a; reordering it without updating the cases swaps
     * fields.
     */
    private val RESPONSE_NAMES = listOf(
        "fileUrl",
        "guid",
        "name"
    )
}
