/*
 * Converts BorrowerContext to and from UTF-8 JSON bytes for a DataStore file, with the default
 * context as the fallback value.
 */
package data.borrower

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * BorrowerContext类反序列化类
 */
object BorrowerContextDataSerializer : Serializer<BorrowerContext> {
    override val defaultValue: BorrowerContext = BorrowerContext()

    override suspend fun readFrom(input: InputStream): BorrowerContext {
        return try {
            Json.decodeFromString(
                BorrowerContext.serializer(), input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // Malformed or mismatched JSON yields an empty context instead of failing the read;
            // other exceptions, such as IO errors, still propagate.
            BorrowerContext()
        }
    }

    override suspend fun writeTo(t: BorrowerContext, output: OutputStream) {
        output.write(Json.encodeToString(BorrowerContext.serializer(), t).encodeToByteArray())
    }
}
