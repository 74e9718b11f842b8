package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import java.io.IOException
import m6.f_2
import m6.g_2

object IconSubtitleAdapter : b_2<TidbitSubtitleFragment> {
    @Throws(IOException::class)
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): TidbitSubtitleFragment {
        // __typename and subtitle are required and throw NullPointerException if absent; icon
        // stays null when missing.
        var __typename: String? = null
        var subtitle: String? = null
        var icon: String? = null

        while (true) {
            // Index of the next field name in RESPONSE_NAMES; any other value ends the object
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __typename = d_2.a.a(reader, customScalarAdapters)
                1 -> subtitle = d_2.a.a(reader, customScalarAdapters)
                // icon uses d_2.i while the required fields use d_2.a; keep read and write paired
                // per field.
                2 -> icon = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return TidbitSubtitleFragment(
            __typename = __typename!!,
            subtitle = subtitle!!,
            icon = icon
        )
    }

    @Throws(IOException::class)
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: TidbitSubtitleFragment
    ) {
        writer.o1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.__typename)
        writer.o1("subtitle")
        d_2.a.b(writer, customScalarAdapters, value.subtitle)
        writer.o1("icon")
        d_2.i.b(writer, customScalarAdapters, value.icon)
    }
    /**
     * Indices follow this order, starting with __typename at 0.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "subtitle",
        "icon"
    )
}
