/*
 * Writes the variables of RefreshVoaMutation as JSON: order_guid always and selected_accounts only
 * when it is set; reading is refused with an exception.
 */
package app.graphql.adapter

import app.graphql.RefreshVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object OrderSelectionInputAdapter2 : Adapter<RefreshVoaMutation> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshVoaMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshVoaMutation) {
        writer.name("order_guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
        // Absent omits selected_accounts, Present(null) writes null, and Present(listOf("a", "b"))
        // writes the array ["a","b"].
        if (value.selectedAccounts is Optional.Present) {
            writer.name("selected_accounts")
            // list() writes a JSON array of non-null strings, nullable() allows the whole list to
            // be null, and present() unwraps the Optional.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.selectedAccounts)
        }
    }
}
