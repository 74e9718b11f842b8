/*
 * Serializes the variables of LoanDocQuery, where guid is an Apollo Optional. Reading is refused
 * with an exception.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter

import app.graphql.LoanDocQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object OptionalGuidInputAdapter2 : Adapter<LoanDocQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery) {
        // An Optional.Absent guid writes nothing at all, so the key is left out of the variables
        // rather than sent as null. Only a Present value is written.
        if (value.guid is Optional.Present) {
            writer.name("guid")
            // present() unwraps the Optional.Present and writes the string it holds.
            StringAdapter.present().toJson(writer, customScalarAdapters, value.guid)
        }
    }
}
