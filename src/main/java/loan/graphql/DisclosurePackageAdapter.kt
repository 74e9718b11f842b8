/*
 * Maps the single JSON field disclosurePackageLoanGuid to and from the loanGuid property of a
 * disclosure package reference.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import loan.graphql.DisclosuresFragment.DisclosurePackageRef as DisclosuresPackage

object DisclosurePackageAdapter : Adapter<DisclosuresPackage> {
    private val RESPONSE_NAMES: List<String> = listOf("disclosurePackageLoanGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisclosuresPackage {
        // The field is nullable, so a response that omits it or sends null gives a reference with
        // a null loanGuid, not an error.
        var loanGuid: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DisclosuresPackage(
                loanGuid = loanGuid
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisclosuresPackage) {
        // The JSON name differs from the property name, so renaming the key means changing it here
        // and in RESPONSE_NAMES together.
        writer.name("disclosurePackageLoanGuid")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    }
}
