/*
 * Maps a JSON object whose keys carry a formRequest prefix to
 * CustomFormRequestFragment.OnCustomFormRequest and back. fromJson reads each listed key into a
 * local variable as it appears and stops when selectName yields no listed index. It then builds
 * the fragment, failing on missing required fields. The completion date goes through the Date
 * adapter held in customScalarAdapters for Iso8601DateTimeTypes.dateTimeType. The completed loan
 * document goes through IdAdapter, wrapped as a nullable object. toJson writes the six keys in
 * RESPONSE_NAMES order with the same adapters.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.hermes.Iso8601DateTimeTypes
import java.util.Date

object FormRequestAdapter : Adapter<CustomFormRequestFragment.OnCustomFormRequest> {
    /**
     * Keys are matched by position: the index selectName returns picks the branch in fromJson, so
     * reordering this list means renumbering those branches.
     */
    private val RESPONSE_NAMES = listOf(
        "formRequestGuid", "formRequestName", "formRequestIsAccepted",
        "formRequestIsCompleted", "formRequestCompletedAt", "formRequestCompletedLoanDoc"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CustomFormRequestFragment.OnCustomFormRequest {
        var guid: String? = null
        var name: String? = null
        var isAccepted: Boolean? = null
        var isCompleted: Boolean? = null
        var completedAt: Date? = null
        var completedLoanDoc: CustomFormRequestFragment.FormRequestCompletedLoanDoc? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // formRequestIsAccepted may be JSON null and then stays null;
                // formRequestIsCompleted below uses the non-null BooleanAdapter.
                2 -> isAccepted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> isCompleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters by
                // Iso8601DateTimeTypes.dateTimeType on each call; nullable() lets a JSON null give
                // a null date.
                4 -> completedAt =
                    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
                        .fromJson(reader, customScalarAdapters)
                // obj() reads the nested loan document object with IdAdapter, and nullable() turns
                // a JSON null into a null field.
                5 -> completedLoanDoc = IdAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // guid, name and isCompleted are required: if their keys never appear, !! throws
        // NullPointerException, while isAccepted, completedAt and completedLoanDoc may stay null.
        return CustomFormRequestFragment.OnCustomFormRequest(
            guid = guid!!,
            name = name!!,
            isAccepted = isAccepted,
            isCompleted = isCompleted!!,
            completedAt = completedAt,
            completedLoanDoc = completedLoanDoc
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CustomFormRequestFragment.OnCustomFormRequest
    ) {
        writer.name("formRequestGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("formRequestName")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("formRequestIsAccepted")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccepted)
        writer.name("formRequestIsCompleted")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isCompleted)
        writer.name("formRequestCompletedAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .toJson(writer, customScalarAdapters, value.completedAt)
        writer.name("formRequestCompletedLoanDoc")
        IdAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.completedLoanDoc)
    }

}
