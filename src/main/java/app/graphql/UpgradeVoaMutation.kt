/*
 * Sends the voa_upgrade_order mutation for one order id. OrderGuidAdapter writes orderGuid in
 * serializeVariables, and VoaUpgradeOrderDataAdapter decodes the response into Data and
 * VoaUpgradeOrder.
 */
package app.graphql

import app.graphql.adapter.OrderGuidAdapter
import app.graphql.adapter.VoaUpgradeOrderDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orderGuid is a required String, matching the non-null ID! variable in the document.
 */
data class UpgradeVoaMutation(
	val orderGuid: String
) : Mutation<UpgradeVoaMutation.Data> {
	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		OrderGuidAdapter.toJson(writer, customScalarAdapters, this)
	}

	override fun adapter(): Adapter<Data> = VoaUpgradeOrderDataAdapter.obj()

	override fun document(): String = document

	override fun id(): String = OPERATION_ID

	override fun name(): String = OPERATION_NAME

	override fun rootField(): com.apollographql.apollo3.api.CompiledField = operationRootField("Mutation")

	data class Data(
	  val voaUpgradeOrder: VoaUpgradeOrder?,
	) : Mutation.Data

	/**
	 * Unlike the credit reminder result, success is nullable here, so a missing result and a null
	 * flag are separate cases.
	 */
	data class VoaUpgradeOrder(
	  val success: Boolean?,
	)

	companion object {
		const val OPERATION_ID: String =
			"462118962f7988fc62e5f0cf43b551fca7ac7e9e12ff260513416735e9908a23"

		/**
		 * The document names the variable order_guid rather than orderGuid, so the serialized
		 * variables must use that key for the server to bind it; the response field
		 * voa_upgrade_order is read into voaUpgradeOrder.
		 */
		val document: String
			get() = "mutation upgradeVoa(\$order_guid: ID!) { voa_upgrade_order(order_guid: \$order_guid) { success } }"

		const val OPERATION_NAME: String = "upgradeVoa"
	}
}
