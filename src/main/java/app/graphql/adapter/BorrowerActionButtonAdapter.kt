/*
 * Turns the JSON object for an app user in the button query into an App_user and back, handling
 * only its borrower_action_button field. Both directions hand the nested object to
 * LoanAppBannerAdapter wrapped with obj() and nullable(), so a JSON null or a missing field gives
 * a null borrowerActionButton.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery.App_user
import app.graphql.LoanAppButtonQuery.Borrower_action_button
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BorrowerActionButtonAdapter : Adapter<App_user> {
  private val BORROWER_ACTION_BUTTON_FIELDS = listOf("borrower_action_button")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      app.graphql.LoanAppButtonQuery.App_user {
    var borrowerActionButton: Borrower_action_button? = null

    // Only index 0 is recognised, so any other selectName result ends the loop and the object is
    // built from whatever was collected.
    while (true) {
      when (reader.selectName(BORROWER_ACTION_BUTTON_FIELDS)) {
        0 -> borrowerActionButton =
            LoanAppBannerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
	return app.graphql.LoanAppButtonQuery.App_user(borrowerActionButton = borrowerActionButton)	}

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: App_user
  ) {
    // The name is always written, so a null borrowerActionButton comes out as an explicit JSON
    // null rather than being left out.
    writer.name("borrower_action_button")
    LoanAppBannerAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.borrowerActionButton)
  }
}
