package app.graphql.adapter

import app.graphql.AdditionalInfoQuery
import i6.b_2
import i6.d_2
import i6.p_2
import m6.f_2
import m6.g_2

/**
 * ServicerProfile(
 *   servicer_activation_codes: [ServicerActivationCode]?,
 *   company: Company?
 * ) **/

object ServicerCompanyAdapter : b_2<AdditionalInfoQuery.ServicerProfile> {

  /**
   * Positions 0 and 1 match the reader's branches.
   */
  private val RESPONSE_NAMES = listOf("servicer_activation_codes", "company")

  override fun a(reader: f_2, customScalarAdapters: p_2):
          AdditionalInfoQuery.ServicerProfile {

    var servicer_activation_codes: List<AdditionalInfoQuery.ServicerActivationCode?>? = null

    var company: AdditionalInfoQuery.Company? = null
    while (true) {
      when (reader.X0(RESPONSE_NAMES)) {
        // b repeats the nested chain around CodeAndIdDataAdapter exactly; edit both together.
        0 -> servicer_activation_codes = d_2.b(d_2.a(d_2.b(d_2.c(CodeAndIdDataAdapter, false))))
                .a(reader, customScalarAdapters)
        1 -> company = d_2.b(d_2.c(TermsOfUseLinkAdapter, false))
                .a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field is required: anything absent from the response stays null.
    return AdditionalInfoQuery.ServicerProfile(
            servicerActivationCodes = servicer_activation_codes,
            company = company
    )
  }

  override fun b(writer: g_2, customScalarAdapters: p_2,
                 value: AdditionalInfoQuery.ServicerProfile) {

    writer.o1("servicer_activation_codes")
    d_2.b(d_2.a(d_2.b(d_2.c(CodeAndIdDataAdapter, false))))
            .b(writer, customScalarAdapters, value.servicerActivationCodes)

    // Written after the codes, in the same order as RESPONSE_NAMES.
    writer.o1("company")
    d_2.b(d_2.c(TermsOfUseLinkAdapter, false))
            .b(writer, customScalarAdapters, value.company)

  }
}
