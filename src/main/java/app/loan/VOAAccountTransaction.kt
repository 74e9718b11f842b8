/*
 * Stores one dated transaction amount with a description. It is built either from JSON or from a
 * GraphQL VoaFields.Transaction, and Account calls the matching factory for each element of its
 * transaction list.
 */
package app.loan

import app.converter.responseParser
import app.drawing.DateUtils2
import app.drawing.JsonUtils
import app.drawing.unboxOrZero
import java.io.Serializable
import loan.graphql.VoaFields
import org.json.JSONObject

data class AccountTransaction(
  val date: String = "",
  val amount: Double = 0.0,
  val description: String = ""
) : Serializable {
  companion object {
    fun jsonFactory(json: JSONObject) = AccountTransaction(
        date = JsonUtils.getString(json,"date"),
        amount = JsonUtils.getDouble(json,"amount", 0.0),
        description = JsonUtils.getString(json,"description")
    )

    fun apiFactory(fields: VoaFields.Transaction) = AccountTransaction(
        date = fields.date?.let { DateUtils2.formatDate(it) } ?: "",
        amount = fields.amount.unboxOrZero(),
        description = fields.description ?: ""
    )
    val json_factory = { json: JSONObject ->  jsonFactory (json) }
    val api_factory = { fields: VoaFields.Transaction ->  apiFactory (fields) }
    val PARSER = responseParser(json_factory)
  }
}
