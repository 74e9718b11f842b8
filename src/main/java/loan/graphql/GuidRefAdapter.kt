/*
 * Reads and writes an object whose only handled field is guid, and maps it to
 * UserLoanAppData.OnUserLoanApp.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.CompleteActivityDetails as UserLoanAppData

object GuidRefAdapter : Adapter<UserLoanAppData.OnUserLoanApp> {
    private val RESPONSE_NAMES = listOf(
        "guid"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UserLoanAppData.OnUserLoanApp {
        var _guid: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // guid uses the non-null StringAdapter, while the other adapters here use nullable
                // ones.
                0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If no guid name was matched, _guid is still null and the !! throws NullPointerException,
        // so the object must carry guid.
        return UserLoanAppData.OnUserLoanApp(
            guid = _guid!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserLoanAppData.OnUserLoanApp
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
}
