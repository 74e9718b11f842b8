/*
 * Writes the variables of the credit consent mutation as JSON: the two optional loan identifiers,
 * then the list of borrower consent inputs. It is used only for writing, so reading throws.
 */
package app.graphql.adapter

import app.adapter.BorrowerInputAdapter
import app.graphql.GiveCreditAuthConsentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object CreditConsentInputAdapter : Adapter<GiveCreditAuthConsentMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiveCreditAuthConsentMutation) {
        // An Absent optional is skipped, so its key is left out entirely. A Present(null) still
        // writes the key with a JSON null, which GraphQL treats differently from an omitted
        // variable.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.loanGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present()
                    .toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        writer.name("creditBorrowerConsentInputType")
        // This field is always written, as a JSON array in which obj() wraps each
        // BorrowerInputAdapter value in its own object.
        BorrowerInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditBorrowerConsentInputType)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiveCreditAuthConsentMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
