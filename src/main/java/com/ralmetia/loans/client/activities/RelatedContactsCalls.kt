package com.ralmetia.loans.client.activities

import app.binding.RelatedContactsAgentSelectBinding
import app.binding.SearchBarBinding2
import com.ralmetia.snui.widget.SNUIIconButton

// The related-contacts screens' calls under the names they use.

/** The agent picker's search bar. */
internal val RelatedContactsAgentSelectBinding.snSearchView: SearchBarBinding2 get() = searchView

internal fun SNUIIconButton.setInnerText(text: CharSequence?) {
    innerText = text
}
