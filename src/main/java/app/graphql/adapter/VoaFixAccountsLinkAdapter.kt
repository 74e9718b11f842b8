/*
 * Converts VoaBorrowerFixLinkMutation.Data, which has one optional field,
 * voa_send_borrower_fix_accounts_link, between JSON and Kotlin, handing the payload object to
 * SuccessAdapter6.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object VoaFixAccountsLinkAdapter : Adapter<VoaBorrowerFixLinkMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("voa_send_borrower_fix_accounts_link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaBorrowerFixLinkMutation.Data {
        var _voaSendBorrowerFixAccountsLink: VoaBorrowerFixLinkMutation.VoaSendBorrowerFixAccountsLinkPayload? = null
        // The body runs only while selectName returns 0. If the key is missing, the payload stays
        // null and Data is still built.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // nullable() takes a JSON null as a null payload, and obj() wraps SuccessAdapter6 for
            // the nested object.
            _voaSendBorrowerFixAccountsLink = SuccessAdapter6.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        return VoaBorrowerFixLinkMutation.Data(
          voaSendBorrowerFixAccountsLink = _voaSendBorrowerFixAccountsLink
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaBorrowerFixLinkMutation.Data) {
        writer.name("voa_send_borrower_fix_accounts_link")
        // Uses the same obj().nullable() chain as fromJson, so a null payload is written as JSON
        // null and reads back as null.
        SuccessAdapter6.obj().nullable().toJson(writer, customScalarAdapters, value.voaSendBorrowerFixAccountsLink)
    }
}
