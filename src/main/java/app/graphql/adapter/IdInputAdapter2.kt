/*
 * Serializes the variables of ShareFlowSacSearchForPartnerQuery, sending the queryId value under
 * the JSON key id. The adapter only writes; reading is rejected.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter2 : Adapter<ShareFlowSacSearchForPartnerQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowSacSearchForPartnerQuery {
        // Any call fails immediately, so this adapter cannot parse a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowSacSearchForPartnerQuery) {
        // The key name differs from the property name: queryId goes out as id.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.queryId)
    }
}
