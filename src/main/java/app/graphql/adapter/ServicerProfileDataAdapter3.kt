package app.graphql.adapter

import app.graphql.AdditionalInfoQuery.AdditionalInfoData
import app.graphql.AdditionalInfoQuery.ServicerProfile
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

object ServicerProfileDataAdapter3 : b_2<AdditionalInfoData> {
    private val RESPONSE_KEYS = listOf("servicer_profile")
    override fun a(reader: f_2, customScalarAdapters: p_2): AdditionalInfoData {
        var servicerProfile: ServicerProfile? = null
        // The loop ends on any index outside RESPONSE_KEYS; a repeated key overwrites the earlier
        // value.
        while (true) {
            when (reader.X0(RESPONSE_KEYS)) {
                0 -> servicerProfile = d_2.b(d_2.c(ServicerCompanyAdapter)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // servicerProfile stays null when the key is absent; nothing here checks for null.
        return AdditionalInfoData(
            servicerProfile = servicerProfile
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: AdditionalInfoData) {
        writer.o1("servicer_profile")
        d_2.b(d_2.c(ServicerCompanyAdapter)).b(writer, customScalarAdapters, value.servicerProfile)
    }

}
