/*
 * Turns a DisclosurePackage into JSON text through its serialized map, and parses text back with
 * the package's parser; deserialize throws JSONException when the text is not valid JSON.
 */
package app.disclosure

import app.converter.toJsonString
import app.loan.DisclosurePackage
import org.json.JSONException
import org.json.JSONObject

class DisclosurePackageJson {
    companion object {
        @JvmStatic
        fun serialize(disclosurePackage: DisclosurePackage): String =
            disclosurePackage.toSerializedMap().toJsonString()

        @JvmStatic
        @Throws(JSONException::class)
        fun deserialize(data: String): DisclosurePackage =
            DisclosurePackage.DisclosurePackageParser.invoke(JSONObject(data))
    }
}
