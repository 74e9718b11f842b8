package com.ralmetia.verification.controllers

import com.ralmetia.snui.widget.SNUIInput

/** Fills a form input with a saved value. */
internal fun SNUIInput.setText(value: String) {
    text = value
}
