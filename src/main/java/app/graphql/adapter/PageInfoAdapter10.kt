package app.graphql.adapter

import app.graphql.ProspectsQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object PageInfoAdapter10 : b_2<ProspectsQuery.PageInfo> {
    /**
     * Positions here are the branch numbers in a: 0 is hasNextPage and 1 is endCursor. Reordering
     * one means reordering the other.
     */
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun a(reader: f_2, customScalarAdapters: p_2): ProspectsQuery.PageInfo {
        var _hasNextPage: Boolean? = null
        var _endCursor: String? = null
        while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> _hasNextPage = d_2.f.a(reader, customScalarAdapters)
                1 -> _endCursor = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // hasNextPage must appear or the !! throws here. endCursor stays null when absent. A
        // repeated key keeps the last value read.
        return ProspectsQuery.PageInfo(
          hasNextPage = _hasNextPage!!,
          endCursor = _endCursor
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ProspectsQuery.PageInfo) {
        writer.o1("hasNextPage")
        d_2.f.b(writer, customScalarAdapters, value.hasNextPage)
        writer.o1("endCursor")
        d_2.i.b(writer, customScalarAdapters, value.endCursor)
    }
}
