package loan.graphql

import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object GuidRefAdapter : b_2<UserLoanAppData.OnUserLoanApp> {
    private val RESPONSE_NAMES = listOf(
        "guid"
    )

    override fun a(reader: f_2, customScalarAdapters: p_2):
            UserLoanAppData.OnUserLoanApp {
        var _guid: String? = null
        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _guid = d_2.a.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // guid is required. If the response omits it, the !! throws NullPointerException instead
        // of building an object without a guid.
        return UserLoanAppData.OnUserLoanApp(
            guid = _guid!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: UserLoanAppData.OnUserLoanApp
    ) {
        writer.o1("guid")
        d_2.a.b(writer, customScalarAdapters, value.guid)
    }
}
