/*
 * Converts the data of SendReminderEmailVoieMutation, a single verificationVoieSendConnectEmail
 * field, to and from JSON, passing the nested object to ConnectEmailAdapter.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVoieMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerificationEmailAdapter : Adapter<SendReminderEmailVoieMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("verificationVoieSendConnectEmail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReminderEmailVoieMutation.Data {
        var verificationVoieSendConnectEmail: SendReminderEmailVoieMutation.VerificationVoieSendConnectEmail? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() wraps ConnectEmailAdapter so the nested object is opened and closed around
                // it; nullable() turns a JSON null into a null field without calling it.
                0 -> verificationVoieSendConnectEmail =
                    ConnectEmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, the Data is still built with a null field rather than
        // throwing.
        return SendReminderEmailVoieMutation.Data(verificationVoieSendConnectEmail = verificationVoieSendConnectEmail)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVoieMutation.Data) {
        writer.name("verificationVoieSendConnectEmail")
        // The key is always written; a null value becomes a JSON null.
        ConnectEmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieSendConnectEmail)
    }
}
