package com.ralmetia.loans.client.activities

import android.view.View
import app.nav.ToolbarBuilder
import com.ralmetia.core.controllers.SNAppCompatActivity

// The toolbar calls of the loan screens, in the names they use, handed on to the screen's
// ToolbarBuilder (SNAppCompatActivity.createChatHelper()).

internal fun SNAppCompatActivity.toolbarBuilder(): ToolbarBuilder = createChatHelper()

internal fun ToolbarBuilder.onBack(listener: () -> Unit) = setBackListener(listener)

internal fun ToolbarBuilder.onMenuClick(listener: (View) -> Unit) = setOptionsListener(View.OnClickListener(listener))

/** The loan's contacts (its milestone events) open from the toolbar. */
internal fun ToolbarBuilder.onContactClick(listener: View.OnClickListener) = setMilestoneListener(listener)

/** The toolbar's checkmark (its action) confirms the screen's choice. */
internal fun ToolbarBuilder.setCheckmarkListener(listener: (View) -> Unit) = setOptionsListener(View.OnClickListener(listener))

internal fun SNAppCompatActivity.createToolbarHelper(): ToolbarBuilder = createChatHelper()
