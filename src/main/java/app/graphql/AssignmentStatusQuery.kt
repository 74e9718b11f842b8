/*
 * Describes a GraphQL query that looks up one disclosure assignment by an optional GUID and reads
 * back its guid and current state. The Apollo runtime calls serializeVariables to write the
 * variables and sends the Document text. It then decodes the reply through the adapter from
 * adapter() into Data, which holds a nullable DisclosureAssignment.
 */
package app.graphql

import app.graphql.adapter.AssignmentGuidInputAdapter
import app.graphql.adapter.DisclosureAssignmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * assignmentGuid defaults to Optional.Absent, so the query can be built with no argument, and
 * Document declares the variable as a nullable ID, so the query text allows it to be left out.
 */
class AssignmentStatusQuery(val assignmentGuid: Optional<String> = Optional.Absent) : Query<AssignmentStatusQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AssignmentGuidInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = DisclosureAssignmentAdapter.obj()

  override fun document(): String = Document

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AssignmentStatusQuery) return false
    // Optional.Absent and Optional.Present(null) are different values, so two queries built with
    // them do not compare equal.
    if (assignmentGuid != other.assignmentGuid) return false

    return true
  }

  override fun hashCode(): Int = assignmentGuid.hashCode()

  /**
   * Constant operation id returned as is; nothing here derives it from Document.
   */
  override fun id(): String = "f916476b4f45e925468ea3ad0d609560079f790dc360c67f7d15e9cc6128573b"

  override fun name(): String = "assignmentStatus"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  override fun toString(): String = "AssignmentStatusQuery(assignmentGuid=${ assignmentGuid })"

  data class Data(
    val disclosureAssignment: DisclosureAssignment?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (disclosureAssignment != other.disclosureAssignment) return false

      return true
    }

    /**
     * A null disclosureAssignment hashes to 0, which keeps hashCode consistent with equals for
     * empty responses.
     */
    override fun hashCode(): Int = disclosureAssignment?.hashCode() ?: 0

    override fun toString(): String = "Data(disclosure_assignment=$disclosureAssignment)"
  }

  data class DisclosureAssignment(
    val guid: String,
    val currentState: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DisclosureAssignment) return false
      if (guid != other.guid) return false
      if (currentState != other.currentState) return false

      return true
    }

    override fun hashCode(): Int {
      var result = guid.hashCode()
      // Follows the data class scheme of multiplying by 31 and adding the next field's hash: a
      // null currentState adds 0, so with a guid hash of h the result is 31*h.
      result = 31 * result + (currentState?.hashCode() ?: 0)
      return result
    }

    /**
     * The labels use the GraphQL snake_case field names rather than the Kotlin property names.
     */
    override fun toString(): String = "Disclosure_assignment(guid=$guid, current_state=$currentState)"
  }

  companion object {
    val Document: String
      get() = "query assignmentStatus(\$assignmentGuid: ID) { disclosure_assignment(assignment_guid: \$assignmentGuid) { guid current_state } }"
  }
}
