/*
 * Maps a JSON object with form_type and button_label to AllowableCustomFormRequests and back.
 * fromJson collects the two values by their index in FIELD_NAMES, decoding form_type through
 * CustomFormTypeAdapter, and toJson writes them in the same order through the same adapters.
 */
package loan.graphql

import app.adapter.CustomFormTypeAdapter
import app.hermes.CustomFormType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FormButtonAdapter : Adapter<AllowableCustomFormRequests> {
    /**
     * Index 0 selects form_type and index 1 button_label; the when branches depend on this order.
     */
    private val FIELD_NAMES = listOf("form_type", "button_label")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllowableCustomFormRequests {
        var formType: CustomFormType? = null
        var buttonLabel: String? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> formType = CustomFormTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> buttonLabel = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both fields are required: if either name is absent from the object, !! throws
        // NullPointerException.
        return AllowableCustomFormRequests(
                formType = formType!!,
                buttonLabel = buttonLabel!!
        )
    }

    /**
     * Writes names and values only; the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllowableCustomFormRequests) {
        writer.name("form_type")
        CustomFormTypeAdapter.toJson(writer, customScalarAdapters, value.formType)
        writer.name("button_label")
        StringAdapter.toJson(writer, customScalarAdapters, value.buttonLabel)
    }
}
