/*
 * Turns a credit report id into a one-key map, {"id": id}, and makes a request body from it
 * through the JSON map converter.
 */
package app.credit

import app.converter.jsonMapRequestConverter

data class OrderCreditReport(
    var id: String = ""
) {
    companion object {
        fun getConverter() = TO_REQUEST_BODY

        private val TO_REQUEST_BODY = TO_MAP.jsonMapRequestConverter()

        /**
         * TO_MAP is a getter with no backing field, so TO_REQUEST_BODY can read it even though it
         * is declared first.
         */
        private val TO_MAP: (OrderCreditReport) -> Map<String, Any>
            get() = { mapOf("id" to it.id) }
    }
}
