/*
 * Writes the variables of the letter email mutation as JSON fields and only serializes, so reading
 * throws. The two required values, loanDocGuid and emailType, are always written first. The three
 * Optional values are written only when present, so an absent one leaves its key out of the output
 * entirely.
 */
package app.graphql.adapter

import app.adapter.EmailTypeAdapter
import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present

internal object EmailNotificationInputAdapter : Adapter<SendLetterEmailMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLetterEmailMutation {
        // Any attempt to parse this type from a response fails at once with IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation) {
        writer.name("loanDocGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)

        writer.name("emailType")
        EmailTypeAdapter.toJson(writer, customScalarAdapters, value.emailType)

        // A present value that holds null is still written, as JSON null; only Optional.Absent
        // skips the key.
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

        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.email)
        }
    }
}
