/*
 * Describes the orderVoaForm GraphQL query for Apollo: its query text, its operation id and name,
 * and the nested data classes the response is read into. Apollo calls serializeVariables to write
 * variables from this instance and sends the request. It then parses the reply into Data with the
 * adapter returned by adapter(). In that reply, voa_order_form carries the form name, its layout
 * sections, prefilled values and field definitions.
 */
package app.graphql

import app.graphql.adapter.OwnerInputAdapter
import app.graphql.adapter.VoaOrderFormDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.hermes.CustomFormFieldType
import app.hermes.VerificationOrderOwnerType

/**
 * orderVoaForm query
 */
data class OrderVoaFormQuery(
  val id: String,
  val ownerType: VerificationOrderOwnerType,
) : Query<OrderVoaFormQuery.Data> {
  /**
   * Returns the text built by the companion's query(), so the sent document and the companion
   * string are the same.
   */
  override fun document(): String {
    return query()
  }

  /**
   * Fixed operation id; it does not depend on id or ownerType.
   */
  override fun id(): String {
    return "4c8ccd3218a8d24da3d2385f39f31addf46b7ce1e147314ba8d64f331df1b1bd"
  }

  override fun name(): String {
    return "orderVoaForm"
  }

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Query")

  /**
   * The query declares $guid and $owner_type as non-null, so the adapter given this instance has
   * to write both, taken from id and ownerType.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OwnerInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so it reads the response data as one JSON object.
   */
  override fun adapter(): Adapter<Data> = VoaOrderFormDataAdapter.obj()

  /**
   * voaOrderForm is nullable, so a reply whose voa_order_form is null still parses.
   */
  data class Data(
    val voaOrderForm: VoaOrderForm?,
  ) : Query.Data

  /**
   * fields is the only non-null property here, while structure and values may be absent.
   */
  data class VoaOrderForm(
    val name: String?,
    val structure: List<Structure>?,
    val values: Values?,
    val fields: List<Field2>,
  )

  data class Structure(
    val fields: List<String>?,
    val instructions: String?,
  )

  /**
   * The query asks for some of these in snake case, such as first_name and last_name, while the
   * properties use camel case, and every value, ssn and dob included, is a nullable string.
   */
  data class Values(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val ssn: String?,
    val dob: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val phone: String?,
  )

  data class Field(
    val __typename: String,
    val title: String?,
    val key: String,
    val description: String?,
    val required: Boolean?,
    val type: CustomFormFieldType,
    val onCustomFormSSNField: OnCustomFormSSNField?,
    val onCustomFormDateField: OnCustomFormDateField?,
    val onCustomFormStateField: OnCustomFormStateField?,
  )

  /**
   * Matches the inline fragment on CustomFormSSNField, and min and max are strings, not numbers.
   */
  data class OnCustomFormSSNField(
    val min: String?,
    val max: String?,
  )

  data class OnCustomFormDateField(
    val max: String?,
    val min: String?,
  )

  data class OnCustomFormStateField(
    val allowAllStates: Boolean?,
  )

  companion object {
    /**
     * Dollar signs are escaped so $guid and $owner_type stay literal in the text, and its
     * selection set lines up with the data classes above.
     */
    fun query() : String =
      "query orderVoaForm(\$guid: ID!, \$owner_type: VerificationOrderOwnerType!) { voa_order_form(guid: \$guid, owner_type: \$owner_type) { name structure { fields instructions } values { email first_name last_name ssn dob street1 street2 city state zip phone } fields { __typename title key description required type ... on CustomFormSSNField { min max } ... on CustomFormDateField { max min } ... on CustomFormStateField { allowAllStates } } } }"
  }
  /**
   * Element type of VoaOrderForm.fields: the three on-fragment properties match the query's three
   * inline fragments, and __typename, key and type are non-null.
   */
  data class Field2(
    val __typename: String,
    val title: String?,
    val key: String,
    val description: String?,
    val required: Boolean?,
    val type: app.hermes.CustomFormFieldType,
    val onCustomFormSSNField: OnCustomFormSSNField?,
    val onCustomFormDateField: OnCustomFormDateField?,
    val onCustomFormStateField: OnCustomFormStateField?,
  )
}
