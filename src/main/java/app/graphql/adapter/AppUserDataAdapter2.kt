/*
 * Reads and writes a CoBorrower object whose only field, app_user, is handled by
 * TypenamedWrapperAdapter2. That adapter sits inside a buffered object wrapper, and a null check
 * surrounds both. Reading builds the CoBorrower from whatever the loop collected, and writing
 * emits the same single key.
 */
package app.graphql.adapter

import app.graphql.GetChatBorrowersQuery.CoBorrowerAppUser
import app.graphql.GetChatBorrowersQuery.CoBorrower
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppUserDataAdapter2 : Adapter<CoBorrower> {
    private val RESPONSE_KEYS = listOf("app_user")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoBorrower {
        // appUser stays null if the key never appears or holds JSON null. The loop ends at the
        // first selectName result other than 0.
        var appUser: CoBorrowerAppUser? = null
        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Keep the true flag and the wrapper chain identical to the one in toJson, so that
                // reading and writing stay symmetric.
                0 -> appUser = TypenamedWrapperAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CoBorrower(
            appUser = appUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CoBorrower) {
        // The key is written even when appUser is null, in which case its value is a JSON null.
        writer.name("app_user")
        TypenamedWrapperAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
    }

}
