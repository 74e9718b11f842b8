/*
 * Models one account with balances, an NSF count, an owner and its transactions. It is built
 * either from a JSON object by jsonFactory or from a GraphQL VoaFields.Account by apiFactory. Each
 * factory fills the transactions through the matching AccountTransaction factory. The lambda forms
 * json_factory and api_factory let other code pass either construction step as a value.
 */
package app.loan

import app.converter.responseParser
import app.drawing.JsonUtils
import app.drawing.unboxOrZero
import app.drawing.valueOrZero
import java.io.Serializable
import loan.graphql.VoaFields
import org.json.JSONObject

data class Account(
  val id: String,
  val institution: String,
  val name: String,
  val type: String,
  val number: String,
  val balance: Double,
  val accountError: String?,
  val sixtyDayAverageBalance: Double,
  val availableBalance: Double,
  val nsfCount: Int,
  val owner: String,
  var transactions: List<AccountTransaction>
) : Serializable {

  /**
   * Keys use the same snake_case names jsonFactory reads. Transactions stay as
   * AccountTransaction objects and are not turned into maps.
   */
  fun toMap(): Map<String, Any?> {
    return mapOf(
      "id" to id,
      "institution" to institution,
      "name" to name,
      "type" to type,
      "number" to number,
      "balance" to balance,
      "sixty_day_average_balance" to sixtyDayAverageBalance,
      "available_balance" to availableBalance,
      "account_error" to accountError,
      "nsf_count" to nsfCount,
      "owner" to owner,
      "transactions" to transactions
    )
  }

  companion object {
    /**
     * Reads the same snake_case keys that toMap writes. A missing balance, average or available
     * balance falls back to 0.0, and a missing nsf_count falls back to 0.
     */
    fun jsonFactory(json: JSONObject) = Account(
        id = JsonUtils.getString(json,"id"),
        institution = JsonUtils.getString(json,"institution"),
        name = JsonUtils.getString(json,"name"),
        type = JsonUtils.getString(json,"type"),
        number = JsonUtils.getString(json,"number"),
        balance = JsonUtils.getDouble(json,"balance", 0.0),
        accountError = JsonUtils.getString(json,"account_error"),
        sixtyDayAverageBalance = JsonUtils.getDouble(json,"sixty_day_average_balance", 0.0),
        availableBalance = JsonUtils.getDouble(json,"available_balance", 0.0),
        nsfCount = JsonUtils.getInt(json,"nsf_count", 0),
        owner = JsonUtils.getString(json,"owner"),
        transactions = JsonUtils.getObjectList(json,"transactions", AccountTransaction.json_factory)
    )

    /**
     * Every nullable string from the API becomes an empty string. A null transaction list becomes
     * an empty list, so the returned fields are never null.
     */
    fun apiFactory(fields: VoaFields.Account) = Account(
        id = fields.id ?: "",
        institution = fields.institution ?: "",
        name = fields.name ?: "",
        type = fields.type ?: "",
        number = fields.number ?: "",
        balance = fields.balance.unboxOrZero(),
        accountError = fields.account_error?.rawValue ?: "",
        sixtyDayAverageBalance = fields.sixty_day_average_balance.unboxOrZero(),
        availableBalance = fields.available_balance.unboxOrZero(),
        nsfCount = fields.nsf_count.valueOrZero(),
        owner = fields.owner ?: "",
        transactions = fields.transactions?.map { AccountTransaction.apiFactory(it) } ?: listOf()
    )

    val json_factory = { json: JSONObject ->  jsonFactory (json) }
    val api_factory = { fields: VoaFields.Account ->  apiFactory (fields) }
    /**
     * Created from json_factory, so this parser uses the JSON path, not api_factory.
     */
    val RESPONSE_PARSER =
        responseParser(json_factory)
  }
}
