/*
 * Serializes the variables of the create borrower task mutation. taskName is written on every
 * call, and each optional variable only when it is Optional.Present. This lets the server tell an
 * omitted variable apart from one set to null. Reading is refused because the type only describes
 * input.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object TaskInputAdapter : Adapter<CreateBorrowerTaskMutation> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation) {
        // Optional.Absent skips both the name and the value. Optional.Present(null) writes
        // loanGuid as JSON null, and Present of a string writes that string. present() unwraps the
        // Optional before the nullable string adapter writes it.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        // taskName is a plain required String, so it is written with no presence check.
        writer.name("taskName")
        StringAdapter.toJson(writer, customScalarAdapters, value.taskName)
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.borrowerID is Optional.Present) {
            writer.name("borrowerID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.borrowerID)
        }
        if (value.eventMessage is Optional.Present) {
            writer.name("eventMessage")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eventMessage)
        }
        // The two flags follow the same rule with booleans: Absent omits the key, and
        // Present(true) writes true.
        if (value.sendEmail is Optional.Present) {
            writer.name("sendEmail")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendEmail)
        }
        if (value.sendNotification is Optional.Present) {
            writer.name("sendNotification")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendNotification)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation {
        throw IllegalStateException("Input type used in output position")
    }
}
