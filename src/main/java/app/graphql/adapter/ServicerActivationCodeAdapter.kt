package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object ServicerActivationCodeAdapter : b_2<ServicerActivationCodeQuery.Public> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_code")

    override fun a(reader: f_2, customScalarAdapters: p_2): ServicerActivationCodeQuery.Public {
        var _servicerActivationCode: ServicerActivationCodeQuery.ServicerActivationCode? = null
        // With a single name, any result other than 0 ends the loop. An absent key leaves the
        // field null instead of throwing.
        while (reader.X0(RESPONSE_NAMES) == 0) {
            _servicerActivationCode = d_2.b(d_2.d(CodeAdapter, false)).a(reader, customScalarAdapters)
        }
        return ServicerActivationCodeQuery.Public(
          servicerActivationCode = _servicerActivationCode
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ServicerActivationCodeQuery.Public) {
        writer.o1("servicer_activation_code")
        // This must use the same adapter chain as the read in a, or written output will not read
        // back the same way.
        d_2.b(d_2.d(CodeAdapter, false)).b(writer, customScalarAdapters, value.servicerActivationCode)
    }
}
