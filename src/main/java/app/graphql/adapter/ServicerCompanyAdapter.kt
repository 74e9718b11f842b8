/*
 * Maps a servicer profile with an optional list of activation codes and an optional company
 * between JSON and the model. Each field is delegated to its own adapter through a chain of
 * wrappers. fromJson accepts the two names in any order, and toJson writes the activation codes
 * first and then the company, into an object its caller has already opened.
 */
package app.graphql.adapter

import app.graphql.AdditionalInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * ServicerProfile(
 *   servicer_activation_codes: [ServicerActivationCode]?,
 *   company: Company?
 * ) **/

object ServicerCompanyAdapter : Adapter<AdditionalInfoQuery.ServicerProfile> {

  private val RESPONSE_NAMES = listOf("servicer_activation_codes", "company")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AdditionalInfoQuery.ServicerProfile {

    // This has two levels of nullability: the list may be null, and so may any element in it.
    var servicer_activation_codes: List<AdditionalInfoQuery.ServicerActivationCode?>? = null

    var company: AdditionalInfoQuery.Company? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // toJson repeats the nested chain around CodeAndIdDataAdapter exactly; edit both together.
        0 -> servicer_activation_codes = CodeAndIdDataAdapter.obj().nullable().list().nullable()
                .fromJson(reader, customScalarAdapters)
        // The company is one optional nested object. Its fields are read by TermsOfUseLinkAdapter,
        // and JSON null gives null.
        1 -> company = TermsOfUseLinkAdapter.obj().nullable()
                .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AdditionalInfoQuery.ServicerProfile(
            servicerActivationCodes = servicer_activation_codes,
            company = company
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                 value: AdditionalInfoQuery.ServicerProfile) {

    writer.name("servicer_activation_codes")
    // For example, a null list writes JSON null, and a list of two codes whose second entry is
    // null writes an array holding one object followed by null.
    CodeAndIdDataAdapter.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.servicerActivationCodes)

    writer.name("company")
    TermsOfUseLinkAdapter.obj().nullable()
            .toJson(writer, customScalarAdapters, value.company)

  }
}
