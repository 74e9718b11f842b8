/*
 * Converts an action object of CompleteActivityDetails between JSON and
 * CompleteActivityDetails.Action. fromJson reads the five keys in any order into locals and builds
 * the Action at the end, and toJson writes the same five keys in a fixed order. Neither method
 * opens or closes the JSON object, so the caller must already be positioned inside it. The nested
 * argument goes through SearchResultAdapter with the same wrapper in both directions.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ActionAdapter : Adapter<CompleteActivityDetails.Action> {

    /**
     * Each name's position in this list is the branch number matched in fromJson, so inserting a
     * name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf("action", "action_name", "text", "icon", "argument")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteActivityDetails.Action {

        var action: String? = null
        var actionName: String? = null
        var text: String? = null
        var icon: String? = null
        var argument: CompleteActivityDetails.Argument? = null

        // The loop ends when selectName returns an index outside 0 to 4. A key that appears twice
        // keeps its later value, because each branch simply reassigns its local.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> action = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> actionName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the other nested adapters shown, this passes true. toJson passes the same
                // value so argument round-trips.
                4 -> argument =
                    SearchResultAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // action and action_name are required. If either key never appeared, the !! throws
        // NullPointerException instead of building a partial Action.
        return CompleteActivityDetails.Action(
            action = action!!,
            action_name = actionName!!,
            text = text,
            icon = icon,
            argument = argument
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteActivityDetails.Action
    ) {
        // Keys are written in list order. text, icon and argument are written even when they are
        // null.
        writer.name("action")
        StringAdapter.toJson(writer, customScalarAdapters, value.action)
        writer.name("action_name")
        StringAdapter.toJson(writer, customScalarAdapters, value.action_name)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("icon")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
        writer.name("argument")
        SearchResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.argument)
    }
}
