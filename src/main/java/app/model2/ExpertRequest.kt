/*
 * Carries a search query, which converter sends as a JSON map under search_text.
 */
package app.model2

import app.converter.jsonMapRequestConverter

data class ExpertRequest(val query: String) {

    companion object {

        val converter = jsonMapRequestConverter({ expert: ExpertRequest -> mapOf("search_text" to expert.query) })
    }
}
