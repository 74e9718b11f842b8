/*
 * Writes the variables of CreateBorrowerTaskWithDescriptionMutation as fields of an open JSON
 * object and never reads them; fromJson always throws IllegalStateException. taskName is always
 * written. loanGuid, appUserGuid, loanAppGuid, borrowerId and taskDescription are Optional values
 * written only when present, so an absent one is left out of the JSON altogether rather than sent
 * as null.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

internal object TaskInputAdapter2 : Adapter<CreateBorrowerTaskWithDescriptionMutation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskWithDescriptionMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskWithDescriptionMutation) {
        // The Optional.Present check decides whether the key appears at all;
        // StringAdapter.present() then unwraps the value and writes it.
        if (value.loanGuid is Optional.Present) {
            writer.name("loanGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
        }
        // taskName is not Optional, so its key is written on every call, between loanGuid and
        // appUserGuid.
        writer.name("taskName")
        StringAdapter.toJson(writer, customScalarAdapters, value.taskName)
        if (value.appUserGuid is Optional.Present) {
            writer.name("appUserGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
        }
        if (value.loanAppGuid is Optional.Present) {
            writer.name("loanAppGuid")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
        }
        if (value.borrowerId is Optional.Present) {
            // The JSON key is "borrowerID" with a capital ID, while the property is borrowerId.
            writer.name("borrowerID")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.borrowerId)
        }
        if (value.taskDescription is Optional.Present) {
            writer.name("taskDescription")
            StringAdapter.present().toJson(writer, customScalarAdapters, value.taskDescription)
        }
    }
}
