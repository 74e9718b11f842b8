/*
 * Writes the CreateProspectMutation variables as name/value pairs into an object the caller has
 * already opened. There is no reverse direction.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

// Serializes the operation's variables; optional values are written only when present.
object ContactInputAdapter2 : Adapter<CreateProspectMutation> {
    /**
     * Keys come out in the order of the checks below, and nothing here begins or ends the
     * enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation) {
        // A field that is not an Optional.Present is left out entirely; its key is never written.
        if (value.firstName is Optional.Present) {
            writer.name("firstName")
            // firstName, lastName, email and cellPhone go through the non-null StringAdapter, so a
            // present value must carry a string. An absent one drops the key rather than sending
            // null.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
        }
        if (value.lastName is Optional.Present) {
            writer.name("lastName")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
        }
        if (value.email is Optional.Present) {
            writer.name("email")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.cellPhone is Optional.Present) {
            writer.name("cellPhone")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.cellPhone)
        }
        if (value.sentText is Optional.Present) {
            writer.name("sentText")
            // sentText and sentEmail use NullableBooleanAdapter, so Optional.Present(null) writes
            // an explicit JSON null. That is different from leaving the key out.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sentText)
        }
        if (value.sentEmail is Optional.Present) {
            writer.name("sentEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sentEmail)
        }
        // sacId is the only variable written without an Optional.Present check, so its key is always
        // present in the output.
        writer.name("sacId")
        StringAdapter.toJson(writer, customScalarAdapters, value.sacId)
        if (value.note is Optional.Present) {
            writer.name("note")
            // note can likewise be sent as an explicit JSON null by passing
            // Optional.Present(null), while an absent note omits the key.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
        }
    }
    /**
     * fromJson always throws IllegalStateException through error(), so this adapter works in the
     * writing direction only.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation = error("Input type used in output position")
}
