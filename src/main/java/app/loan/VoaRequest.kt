/*
 * Builds a request body for an order, serialized by requestBodyConverter through toMap.
 */
package app.loan

import app.converter.jsonMapRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

class VoaRequest {
    /**
     * It must be assigned before toMap, equals, hashCode or toString, which all read it and would
     * otherwise throw UninitializedPropertyAccessException.
     */
    lateinit var orderGuid: String
    var selectedAccounts: List<String>? = null

    /**
     * A null selectedAccounts still appears as a key mapped to null, which is why the value type
     * is Any?.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "order_guid" to orderGuid,
        "selected_accounts" to selectedAccounts,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VoaRequest) return false
        if (orderGuid != other.orderGuid) return false
        return selectedAccounts == other.selectedAccounts
    }

    override fun hashCode(): Int {
        var result = orderGuid.hashCode()
        result = 31 * result + (selectedAccounts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VOARequest(" +
                "orderGuid=$orderGuid, " +
                "selectedAccounts=$selectedAccounts)"
    }

    companion object {
        val requestBodyConverter: Converter<*, RequestBody> = jsonMapRequestConverter { u: VoaRequest -> u.toMap() }
    }
}
