/*
 * Holds a loan partner's company, address, contact and license details as thirteen strings, and
 * converts them between a JSON object, a snake_case map and a GraphQL LoanPartnerFragment. The
 * nested function objects carry these conversions. The companion passes them to the converter
 * factories and exposes PARSER and VOA_PARSER to callers. AgentFromJson reads the same snake_case
 * keys that toMap writes.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import app.converter.responseParser
import app.drawing.JsonUtils
import loan.graphql.LoanPartnerFragment
import org.json.JSONObject

/**
 * Every field defaults to an empty string, so Agent() is a valid blank partner, and equality
 * compares all thirteen values.
 */
data class Agent(
   val companyName: String="",
   val street: String="",
   val city: String="",
   val state: String="",
   val zip: String="",
   val companyLicense: String="",
   val name: String="",
   val partnerType: String="",
   val phone: String="",
   val email: String="",
   val fax: String="",
   val cellPhone: String="",
   val agentLicense: String="") {


   /**
    * The map always has all thirteen entries under their snake_case keys, and blank fields are
    * included as empty strings rather than left out.
    */
   fun toMap() : Map<String, Any> {
      return mapOf(
         "company_name" to companyName,
         "street" to street,
         "city" to city,
         "state" to state,
         "zip" to zip,
         "company_license" to companyLicense,
         "name" to name,
         "partner_type" to partnerType,
         "phone" to phone,
         "email" to email,
         "fax" to fax,
         "cell_phone" to cellPhone,
         "agent_license" to agentLicense
      )
   }

   object AgentFromJson : (JSONObject) -> Agent {
      /**
       * Arguments are positional and must follow the constructor order. All fields are strings, so
       * swapping two lines here would still compile and would, for example, put the fax number
       * into phone.
       */
      override fun invoke(json: JSONObject): Agent {
         return Agent(
            JsonUtils.getString(json, "company_name"),
            JsonUtils.getString(json, "street"),
            JsonUtils.getString(json, "city"),
            JsonUtils.getString(json, "state"),
            JsonUtils.getString(json,  "zip"),
            JsonUtils.getString(json,  "company_license"),
            JsonUtils.getString(json,  "name"),
            JsonUtils.getString(json,  "partner_type"),
            JsonUtils.getString(json,  "phone"),
            JsonUtils.getString(json,  "email"),
            JsonUtils.getString(json,  "fax"),
            JsonUtils.getString(json,  "cell_phone"),
            JsonUtils.getString(json,  "agent_license"))
         }
      }


   /**
    * Wraps toMap as a function value so that jsonMapRequestConverter in the companion can use it.
    */
   object AgentToMap : (Agent) -> Map<String, Any> {
      override fun invoke(agent: Agent): Map<String, Any> {
         return agent.toMap()
      }
   }

   object AgentFromVoa : (LoanPartnerFragment) -> Agent {
      override fun invoke(fragment: LoanPartnerFragment) : Agent {
         // Each nullable fragment field falls back to an empty string, so a fragment with null
         // fields still gives an Agent with only non-null values.
         return Agent(
                 fragment.company_name ?: "",
                 fragment.street ?: "",
                 fragment.city ?: "",
                 fragment.state ?: "",
                 fragment.zip ?: "",
                 fragment.company_license ?: "",
                 fragment.name ?: "",
                 fragment.partner_type ?: "",
                 fragment.phone ?: "",
                 fragment.email ?: "",
                 fragment.fax ?: "",
                 fragment.cell_phone ?: "",
                 fragment.agent_license ?: ""
         )
      }

   }

   companion object {
      val PARSER = AgentFromJson
      private val CONVERTER = responseParser(PARSER)
      private val REQUEST_CONVERTER = jsonMapRequestConverter(AgentToMap)
      val VOA_PARSER = AgentFromVoa
   }

}
