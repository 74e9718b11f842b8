package app.graphql

import com.ralmetia.loans.client.R

/** View ids that screens look up in their layouts. */
object ViewIds {
    val webViewContainer: Int = R.id.web_view_container
}
