/*
 * Writes the variables of OrderVoieMutation: three GUID strings and a borrower type, written on
 * every call, followed by an order form object. Reading is not supported.
 */
package app.graphql.adapter

import app.adapter.ContactDetailsInputAdapter
import app.adapter.BorrowerTypeAdapter
import app.graphql.OrderVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

// Serializes the operation's variables; the optional order form is written only when present.
internal object ServicerProfileInputAdapter : Adapter<OrderVoieMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoieMutation) {
        // servicerProfileGuid, loanGuid and userLoanAppGuid go through the non-null StringAdapter
        // with no Optional check, so each must hold a string.
        writer.name("servicerProfileGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.servicerProfileGuid)
        writer.name("loanGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
        writer.name("userLoanAppGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.userLoanAppGuid)
        writer.name("borrowerType")
        // borrowerType is converted by BorrowerTypeAdapter from app.adapter rather than by a
        // built-in scalar adapter.
        BorrowerTypeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
        if (value.orderForm is Optional.Present) {
            writer.name("orderForm")
            // present() unwraps the Optional, and nullable() turns Present(null) into a JSON null.
            // Otherwise obj() writes the form as an object through ContactDetailsInputAdapter.
            ContactDetailsInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orderForm)
        }
    }
    /**
     * fromJson always throws IllegalStateException through error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoieMutation = error("Input type used in output position")
}
