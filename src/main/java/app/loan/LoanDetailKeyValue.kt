/*
 * Models one key/value row of a loan detail section, typed by ValueType. A row can be built from
 * JSON or from a GraphQL fragment, and toMap writes it back with the same snake_case keys.
 */
package app.loan

import app.drawing.JsonUtils
import loan.graphql.LoanDetailSectionFragment
import org.json.JSONObject

data class LoanDetailKeyValue(
  val key: String? = null,
  val value: String? = null,
  val valueType: ValueType? = null,
  val guid: String? = null,
  val formType: String? = null
) {

  /**
   * value_type is written as the enum's key string, which is the same form findByKey reads.
   */
  fun toMap(): Map<String, Any?> = mapOf(
      "key" to key,
      "value" to value,
      "value_type" to valueType?.key,
      "guid" to guid,
      "form_type" to formType
  )

  /**
   * Each key is the exact string stored under value_type.
   */
  enum class ValueType(val key: String) {

    ADDRESS("address"),
    TEXT("text"),
    EMAIL("email"),
    PHONE("phone"),
    TIMESTAMP("timestamp"),
    VIEW_DOC_ACTION("view_doc_action"),
    FORM_REQUEST_ACTION("form_request_action"),
    FORM_COMPLETE_ACTION("form_complete_action"),
    ACTION_TEXT("action_text"),
    DESCRIPTION("description"),
    PARTNER_HAS_ACCESS("partner_has_access");

    companion object {
      /**
       * Compares each constant in turn using exact, case-sensitive equality, and returns null when
       * none matches. For example, "email" gives EMAIL, but "Email" gives null.
       */
      fun findByKey(key: String): ValueType? = ValueType.values().firstOrNull { it.key == key }
    }
  }

  companion object KeyValueFactories {

    /**
     * value_type is read with getString rather than getStringOrNull because findByKey needs a
     * non-null String.
     */
    val fromJsonMapper: (JSONObject) -> LoanDetailKeyValue = { json ->
      LoanDetailKeyValue(
          JsonUtils.getStringOrNull(json, "key"),
          JsonUtils.getStringOrNull(json, "value"),
          LoanDetailKeyValue.ValueType.findByKey(JsonUtils.getString(json, "value_type")),
          JsonUtils.getStringOrNull(json, "guid"),
          JsonUtils.getStringOrNull(json, "form_type")
      )
    }

    /**
     * The fragment supplies only key, value and value_type, so guid and formType stay null. A null
     * value_type is swapped for a string that no key uses, which leaves valueType null.
     */
    val fromFormMapper: (LoanDetailSectionFragment) -> LoanDetailKeyValue = {
      LoanDetailKeyValue(
          it.key,
          it.value,
          LoanDetailKeyValue.ValueType.findByKey(it.value_type ?: ""))
    }
  }
}
