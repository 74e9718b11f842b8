package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object GuidAdapter6 : b_2<CompleteActivityDetails.ServicerProfile> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): CompleteActivityDetails.ServicerProfile {
        var guid: String? = null
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> guid = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // guid!! throws NullPointerException if the response had no "guid" field, so a built
        // profile always has a guid.
        return CompleteActivityDetails.ServicerProfile(
            guid = guid!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: CompleteActivityDetails.ServicerProfile
    ) {
        // Only guid is written, because it is the only field this profile holds.
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "guid"
    )
}
