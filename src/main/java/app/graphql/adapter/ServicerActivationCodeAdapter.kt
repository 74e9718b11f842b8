/*
 * Converts ServicerActivationCodeQuery.Public to and from a JSON object holding one optional
 * field, servicer_activation_code, whose nested object is handled by CodeAdapter.
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("CanBeVal", "CascadeIf", "LocalVariableName", "PackageDirectoryMismatch", "SimpleRedundantLet", "UNCHECKED_CAST", "UnnecessaryVariable", "UnusedVariable", "WhenWithOnlyElse")
object ServicerActivationCodeAdapter : Adapter<ServicerActivationCodeQuery.Public> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Public {
        var _servicerActivationCode: ServicerActivationCodeQuery.ServicerActivationCode? = null
        // Reads as long as the next matched name is position 0, and any other result ends the
        // loop. When the key is absent, the body never runs and the field stays null, so building
        // Public does not fail.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // nullable() turns a JSON null into a null field, and obj() wraps CodeAdapter for the
            // nested object.
            _servicerActivationCode = CodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        return ServicerActivationCodeQuery.Public(
          servicerActivationCode = _servicerActivationCode
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Public) {
        writer.name("servicer_activation_code")
        // This must use the same adapter chain as the read in fromJson, or written output will not read
        // back the same way.
        CodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
    }
}
