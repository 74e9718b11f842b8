package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object VoaFixAccountsLinkAdapter : b_2<VoaBorrowerFixLinkMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("voa_send_borrower_fix_accounts_link")

    override fun a(reader: f_2, customScalarAdapters: p_2): VoaBorrowerFixLinkMutation.Data {
        var _voaSendBorrowerFixAccountsLink: VoaBorrowerFixLinkMutation.VoaSendBorrowerFixAccountsLinkPayload? = null
        // Position 0 is the only match, and the loop stops on anything else. A response without
        // the key gives Data with a null payload rather than throwing.
        while (reader.X0(RESPONSE_NAMES) == 0) {
            _voaSendBorrowerFixAccountsLink = d_2.b(d_2.d(SuccessAdapter6, false)).a(reader, customScalarAdapters)
        }
        return VoaBorrowerFixLinkMutation.Data(
          voaSendBorrowerFixAccountsLink = _voaSendBorrowerFixAccountsLink
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: VoaBorrowerFixLinkMutation.Data) {
        writer.o1("voa_send_borrower_fix_accounts_link")
        // Same adapter chain as the read, so that a and b stay symmetric.
        d_2.b(d_2.d(SuccessAdapter6, false)).b(writer, customScalarAdapters, value.voaSendBorrowerFixAccountsLink)
    }
}
