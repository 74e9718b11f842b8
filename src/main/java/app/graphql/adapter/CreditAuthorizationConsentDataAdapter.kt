package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation.CreditAuthorizationConsent
import app.graphql.GiveCreditAuthConsentMutation.Data
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object CreditAuthorizationConsentDataAdapter : b_2<Data> {
    private val RESPONSE_KEYS = listOf("creditAuthorizationConsent")
    override fun a(reader: f_2, customScalarAdapters: p_2): Data {
        var creditAuthorizationConsent: CreditAuthorizationConsent? = null
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                // A repeated key overwrites the earlier value; only the last one read is kept.
                0 -> creditAuthorizationConsent = d_2.b(d_2.c(SuccessAdapter4)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // creditAuthorizationConsent is left null when the key is missing, so callers get a Data
        // with a null consent.
        return Data(
            creditAuthorizationConsent = creditAuthorizationConsent
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Data) {
        writer.o1("creditAuthorizationConsent")
        d_2.b(d_2.c(SuccessAdapter4)).b(writer, customScalarAdapters, value.creditAuthorizationConsent)
    }

}
