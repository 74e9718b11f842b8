/*
 * Reads and writes CompleteActivityDetails, aliased as ActivityLogDetails. Its plain fields come
 * from one pass over the object, and its LoanTask-only fields come from a second pass. The first
 * pass fills ten locals by their position in RESPONSE_NAMES. After that, the typename decides
 * whether the reader is rewound so TimestampsAdapter can read onLoanTask. Writing follows the same
 * shape, appending the LoanTask fields to the same object only when onLoanTask is set.
 */
package loan.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import loan.graphql.CompleteActivityDetails as ActivityLogDetails

object LoanTaskAdapter : Adapter<ActivityLogDetails> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityLogDetails {
    var __typename: String? = null
    var eventId: String? = null
    var eventName: String? = null
    var verb: String? = null
    var activityActor: ActivityLogDetails.ActivityActor? = null
    var activityObject: ActivityLogDetails.ActivityObject? = null
    var title: String? = null
    var subtitle: String? = null
    var actions: List<ActivityLogDetails.Action>? = null
    var icon: String? = null
    var onLoanTask: ActivityLogDetails.OnLoanTask? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> eventName = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> verb = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads a nested JSON object with ClassRefAdapter, and nullable() lets a JSON null
        // give a null activityActor.
        4 -> activityActor = ClassRefAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> activityObject = ClassGuidAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Expects a JSON array of objects, or null; each element goes through ActionAdapter.
        8 -> actions = ActionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        9 -> icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException before the type test, since that test needs a typename.
    check(__typename != null) { "__typename was not found" }

    // The LoanTask fields are read from the same object again when the type matches.
    if (possibleTypes("LoanTask").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onLoanTask = TimestampsAdapter.fromJson(reader, customScalarAdapters)
    }

    // eventId, eventName and verb are required, so a missing one makes its !! throw
    // NullPointerException. The other fields may stay null.
    return ActivityLogDetails(__typename = __typename!!,eventId = eventId!!,eventName = eventName!!,verb = verb!!,activityActor = activityActor,activityObject = activityObject,title = title,subtitle = subtitle,actions = actions,icon = icon,onLoanTask = onLoanTask)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityLogDetails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
    writer.name("eventName")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventName)
    writer.name("verb")
    StringAdapter.toJson(writer, customScalarAdapters, value.verb)
    writer.name("activityActor")
    ClassRefAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activityActor)
    writer.name("activityObject")
    ClassGuidAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.activityObject)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("actions")
    ActionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.actions)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    // No name is written for onLoanTask. Its fields go straight into this object, matching how
    // fromJson read them from the same object.
    if (value.onLoanTask != null) {
      TimestampsAdapter.toJson(writer, customScalarAdapters, value.onLoanTask)
    }
  }

  /**
   * Positions 0 to 9 must stay in step with the when branches. The LoanTask fields are not listed
   * because TimestampsAdapter reads them.
   */
  private val RESPONSE_NAMES= listOf("__typename", "eventId", "eventName", "verb", "activityActor", "activityObject", "title",
        "subtitle", "actions", "icon")
}
