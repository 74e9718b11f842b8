/*
 * Converts a DisclosuresFragment.DisclosureNode to and from JSON; DisclosuresFragment is imported
 * under the alias AssigneeContact. fromJson scans the object's keys against RESPONSE_NAMES, stores
 * each recognised value in a local variable and builds the node once the scan ends. Nested objects
 * go to DisclosurePackageAdapter, AssignmentAdapter, TypenameAdapter2 and AssigneeContactAdapter,
 * and the three timestamps go to the Date adapter found in customScalarAdapters. toJson walks the
 * same thirteen keys in the same order.
 */
package loan.graphql

import app.hermes.Iso8601DateTimeTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import loan.graphql.DisclosuresFragment as AssigneeContact
import loan.graphql.DisclosuresFragment.DisclosuresUserAssignment as Assignment

// Reads and writes the fields of a disclosure node.
public object DisclosureAdapter : Adapter<AssigneeContact.DisclosureNode> {
  /**
   * Each name's position is the index that the when branches in fromJson match on. Reordering or
   * inserting a name here means renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "disclosuresGuid",
    "disclosuresName",
    "disclosuresCompleted",
    "disclosuresActionType",
    "disclosuresSublabel",
    "disclosuresDueAt",
    "disclosuresCompletedAt",
    "disclosuresStartedAt",
    "disclosureStatus",
    "disclosuresPackage",
    "disclosuresUserAssignments",
    "entity",
    "assignee",
  )

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssigneeContact.DisclosureNode {
    // Every field starts null. After the loop, a null guid or completed means that key was absent,
    // and the !! in the constructor call then throws NullPointerException.
    var guid: String? = null
    var name: String? = null
    var completed: Boolean? = null
    var actionType: String? = null
    var sublabel: String? = null
    var dueAt: Date? = null
    var completedAt: Date? = null
    var startedAt: Date? = null
    var status: String? = null
    var disclosurePackage: AssigneeContact.DisclosurePackageRef? = null
    var userAssignments: List<Assignment?>? = null
    var entity: AssigneeContact.Entity2? = null
    var assignee: AssigneeContact.AssigneeContactData? = null

    // The loop runs until selectName returns an index not handled below, which exits through the
    // else branch. Keys may arrive in any order.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> completed = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> sublabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The date adapter is looked up by Iso8601DateTimeTypes.dateTimeType on every call and
        // wrapped in nullable(). A JSON null therefore leaves dueAt null instead of reaching the
        // adapter.
        5 -> dueAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .fromJson(reader, customScalarAdapters)
        6 -> completedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .fromJson(reader, customScalarAdapters)
        7 -> startedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable()
            .fromJson(reader, customScalarAdapters)
        8 -> status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> disclosurePackage = DisclosurePackageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Both the list and each of its elements may be null. For example, [null, {...}] yields a
        // two-element list whose first entry is null.
        10 -> userAssignments = AssignmentAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        11 -> entity = TypenameAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> assignee = AssigneeContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Example: an object holding only disclosuresGuid "g1" and disclosuresCompleted false gives a
    // node with those two values and null everywhere else.
    return AssigneeContact.DisclosureNode(
      guid = guid!!,
      name = name,
      completed = completed!!,
      actionType = actionType,
      sublabel = sublabel,
      dueAt = dueAt,
      completedAt = completedAt,
      startedAt = startedAt,
      status = status,
      disclosuresPackage = disclosurePackage,
      userAssignments = userAssignments,
      entity = entity,
      assignee = assignee,
    )
  }

  /**
   * Writes every key, including ones whose value is null, and writes no enclosing braces itself.
   * The names must match RESPONSE_NAMES for fromJson to read the output back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AssigneeContact.DisclosureNode) {
    writer.name("disclosuresGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)

    writer.name("disclosuresName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("disclosuresCompleted")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.completed)

    writer.name("disclosuresActionType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)

    writer.name("disclosuresSublabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sublabel)

    writer.name("disclosuresDueAt")
    customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.dueAt)

    writer.name("disclosuresCompletedAt")
    customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.completedAt)

    writer.name("disclosuresStartedAt")
    customScalarAdapters
        .responseAdapterFor<Date>(Iso8601DateTimeTypes.dateTimeType).nullable().toJson(writer,
        customScalarAdapters, value.startedAt)

    writer.name("disclosureStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)

    writer.name("disclosuresPackage")
    DisclosurePackageAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.disclosuresPackage)

    // The nullable() inside list() lets null list entries be written as JSON null.
    writer.name("disclosuresUserAssignments")
    AssignmentAdapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.userAssignments)

    writer.name("entity")
    TypenameAdapter2.obj().nullable().toJson(writer, customScalarAdapters,
        value.entity)

    writer.name("assignee")
    AssigneeContactAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.assignee)
  }
}
